/*
 * Dialog button handler on the contact manager page. It closes the dialog, shows the loading
 * dialog and starts a ContactDeleteTask over the contacts selected in the adapter, then reports
 * the outcome in a toast.
 */
package app.ui.callback;

import android.Manifest;
import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.ContactManagerActivity;
import com.brilavio.lubantuoke.util.ContactManager;

import app.helper.ContactDeleteTask;
import app.common.ToastUtil;

import java.util.List;

/**
 * 选择联系人-保存点击
 */
public class ContactSaveClickListener implements DialogInterface.OnClickListener {
	public final ContactPickerCallback parent;

	public ContactSaveClickListener(ContactPickerCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.clickListener.activity.loadingDialog.show();
		ContactManager instance = ContactManager.getInstance();
		ContactManagerActivity context = parent.clickListener.activity.self;
		// The selection is read when the button is pressed, before the permission step is reached.
		List<ContactManager.Contact> list = parent.clickListener.activity.adapter.getSelectedContacts();
		// Both outcomes dismiss the loading dialog shown above; on success the contacts are also
		// loaded again.
		ContactManager.ContactListCallback callback = new ContactManager.ContactListCallback() {
			@Override
			public void onFail(String message) {
				parent.clickListener.activity.loadingDialog.dismiss();
				ToastUtil.showToast(message);
			}

			@Override
			public void onSuccess(Object result) {
				parent.clickListener.activity.loadingDialog.dismiss();
				ToastUtil.showToast("操作成功");
				parent.clickListener.activity.loadContacts();
			}

		};
		// ContactDeleteTask is handed to managePermission together with both read and write
		// contact permissions.
		ToastUtil.managePermission(context, new ContactDeleteTask(instance, list, callback, context), Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
	}
}
