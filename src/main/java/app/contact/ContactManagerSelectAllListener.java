/*
 * Lets a click on another view act as a tap on the select-all checkbox of the contact manager
 * screen.
 */
package app.contact;

import android.view.View;

import com.privevia.assemble.contact.ContactManagerActivity;

public class ContactManagerSelectAllListener implements View.OnClickListener {
    public final ContactManagerActivity activity;

    public ContactManagerSelectAllListener(ContactManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // performClick toggles the checkbox like a real tap, so its checked-change listener runs.
        activity.selectAllCheckBox.performClick();
    }
}
