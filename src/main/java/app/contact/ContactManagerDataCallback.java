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
