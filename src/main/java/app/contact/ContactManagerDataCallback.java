package app.contact;

import com.privevia.assemble.contact.ContactManager;
import com.privevia.assemble.contact.ContactManagerActivity;

import app.permission.PermissionDialog;

public class ContactManagerDataCallback implements PermissionDialog.ContentChangeListener {
    public final ContactManagerActivity activity;

    public ContactManagerDataCallback(ContactManagerActivity activity) {
        this.activity = activity;
    }
    /**
     * Puts ContactManager's summary into the search box, then refreshes the results.
     */
    @Override
    public void onDataChanged() {
        activity.searchEditText.setText(ContactManager.getInstance().getSummary());
        ContactManagerActivity.searchContacts(activity);
    }

    /**
     * Closing the dialog also closes this screen.
     */
    @Override
    public void onClose() {
        activity.finish();

    }
}
