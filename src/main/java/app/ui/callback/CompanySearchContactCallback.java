/*
 * Handles the result of a local data operation launched from the company search results screen.
 * Both outcomes close the loading dialog. A failure also shows the error message as a toast.
 * Success opens the contact-add task screen for the stored task id.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.CompanySearchResultActivity;
import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;

import app.data.LocalDataManager;

import app.common.ToastUtil;

public class CompanySearchContactCallback implements LocalDataManager.Callback {
    public final CompanySearchResultActivity activity;
    public final long taskId;

    public CompanySearchContactCallback(CompanySearchResultActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        activity.loadingDialog.dismiss();
        ContactAddTaskActivity.start(activity.self, taskId);
    }
}
