/*
 * Handles the permission dialog's result for the contact manager screen. On grant it fills the
 * search box and runs a search. On denial it closes the screen.
 */
package app.contact;

import com.brilavio.lubantuoke.util.ContactManager;
import com.privevia.assemble.contact.ContactManagerActivity;

import app.assemble.common.dialog.PermissionDialog;

public class ContactManagerDataCallback implements PermissionDialog.ContentChangeListener {
    public final ContactManagerActivity activity;

    public ContactManagerDataCallback(ContactManagerActivity activity) {
        this.activity = activity;
    }
    /**
     * Puts ContactManager's prefix into the search box, then refreshes the results.
     */
    @Override
    public void onGranted() {
        activity.searchEditText.setText(ContactManager.getInstance().getPrefix());
        ContactManagerActivity.searchContacts(activity);
    }

    @Override
    public void onDenied() {
        // Finishing here means a denial leaves no contact manager screen open.
        activity.finish();

    }
}
