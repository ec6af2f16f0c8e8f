/*
 * Click handler that closes the contact selection screen by calling finish on it.
 */
package app.contact;

import android.view.View;

import com.privevia.assemble.contact.ContactSelectActivity;

public class ContactSelectFinishListener implements View.OnClickListener {
    public final ContactSelectActivity activity;

    public ContactSelectFinishListener(ContactSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
