/*
 * Handles the result of a local data call for a contact-add task. On success it closes
 * BusinessFragment's progress dialog and opens ContactAddTaskActivity for the held task id. On
 * failure it closes the dialog and toasts the message.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.ui.fragment.BusinessFragment;
import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;

import app.common.ToastUtil;
import app.data.LocalDataManager;

public class ContactAddCallback implements LocalDataManager.Callback {

    public final BusinessFragment fragment;
    public final long taskId;

    public ContactAddCallback(BusinessFragment businessFragment, long id) {
        fragment = businessFragment;
        taskId = id;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.progressDialog.dismiss();
        ContactAddTaskActivity.start(fragment.getContext(), taskId);
    }

    @Override
    public void onFailure(String message) {
        fragment.progressDialog.dismiss();
        ToastUtil.showToast(message);
    }
}
