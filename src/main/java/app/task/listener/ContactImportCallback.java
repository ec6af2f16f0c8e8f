/*
 * Finishes a contact import for the add-task screen. On success it closes the activity's progress
 * dialog, passes the list it was built with (not the callback result) to checkContacted, and shows
 * a success toast. On failure it shows the error and closes the dialog.
 */
package app.task.listener;

import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;
import com.brilavio.lubantuoke.util.ContactManager;

import app.common.ToastUtil;

import java.util.List;

public class ContactImportCallback implements ContactManager.ContactListCallback {

    private final ContactAddTaskActivity activity;

    private final List contacts;

    public ContactImportCallback(ContactAddTaskActivity activity, List contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public void onSuccess(Object result) {
        activity.progressDialog.dismiss();
        activity.checkContacted(contacts);
        ToastUtil.showToast("导入成功");
    }

    @Override
    public void onFail(String error) {
        ToastUtil.showToast(error);
        activity.progressDialog.dismiss();
    }

}
