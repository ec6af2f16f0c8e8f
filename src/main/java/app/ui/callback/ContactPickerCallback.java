/*
 * Contact menu listener that holds the click listener which opened it; ContactSaveClickListener
 * uses this link to reach the activity.
 */
package app.ui.callback;

import app.company.dialog.ContactMenuDialog;

/**
 * 选择联系人
 */
public class ContactPickerCallback implements ContactMenuDialog.MenuListener {
    public final ContactPickerClickListener clickListener;

    public ContactPickerCallback(ContactPickerClickListener listener) {
        this.clickListener = listener;
    }

}
