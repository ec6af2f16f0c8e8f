/*
 * On click, sorts a copy of the adapter's selected contacts by where each contact's first letter
 * sits in the list, then closes the selection screen.
 */
package app.contact;

import android.view.View;

import com.privevia.assemble.contact.ContactModel;
import com.privevia.assemble.contact.ContactSelectActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ContactSortClickListener implements View.OnClickListener {
    public final ContactSelectActivity activity;

    public ContactSortClickListener(ContactSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Collections.sort(new ArrayList<>(activity.adapter.selectedContacts), new Comparator<ContactModel>() {
            @Override
            public int compare(ContactModel t0, ContactModel t1) {
                // Compares by adapter position: positions 3 and 10 give -7, so the first contact
                // sorts ahead. Contacts that share a first letter compare equal, and the stable
                // sort keeps their relative order.
                return activity.adapter.getPositionForLetter(t0.getFirstLetter())
                        -
                        activity.adapter.getPositionForLetter(t1.getFirstLetter());
            }
        });

        activity.finish();
    }
}
