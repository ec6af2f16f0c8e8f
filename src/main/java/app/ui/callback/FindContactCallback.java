/*
 * Ends the contact-task creation flow started from FindActivity. The loading dialog is always
 * dismissed, and success opens ContactAddTaskActivity for the task id. Failure shows the returned
 * message as a toast, which the other FindActivity task callbacks don't do.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.FindActivity;
import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;

import app.common.ToastUtil;
import app.data.LocalDataManager;

/**
 * 创建联系人任务结束回调
 */
public class FindContactCallback implements LocalDataManager.Callback{

    public final FindActivity activity;
    public final long taskId;

    public FindContactCallback(FindActivity findActivity, long val) {
        super();
        this.activity = findActivity;
        this.taskId = val;
    }

    @Override
    public void onSuccess(Object o) {
        activity.loadingDialog.dismiss();
        ContactAddTaskActivity.start(activity.activity, taskId);
    }

    @Override
    public void onFailure(String s) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(s);
    }
}
