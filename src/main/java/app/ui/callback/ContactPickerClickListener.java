/*
 * Opens the contact menu dialog on the contact manager page. It attaches a ContactPickerCallback
 * that points back at this listener, which gives later dialog steps a path to the activity.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.ContactManagerActivity;

import app.company.dialog.ContactMenuDialog;

/**
 * 选择联系人
 */
public class ContactPickerClickListener implements View.OnClickListener {
	public final ContactManagerActivity activity;

	public ContactPickerClickListener(ContactManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ContactMenuDialog dialog = new ContactMenuDialog(activity.self);
        dialog.listener = new ContactPickerCallback(ContactPickerClickListener.this);
		dialog.show();
	}
}
