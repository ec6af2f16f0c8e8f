/*
 * Click handler that closes the contact manager screen by calling finish on it.
 */
package app.contact;

import android.view.View;

import com.privevia.assemble.contact.ContactManagerActivity;

public class ContactManagerFinishListener implements View.OnClickListener {
    public final ContactManagerActivity activity;

    public ContactManagerFinishListener(ContactManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
