/*
 * Runs after the mobile search contacts are saved locally. It dismisses the loading dialog, then
 * opens the contact-add task screen for the saved task id, or on failure shows the error text as a
 * toast.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.MobileSearchResultActivity;
import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;

import app.common.ToastUtil;
import app.data.LocalDataManager;

/**
 * 手机号查询结果 录入通讯录回调
 */
public class MobileSearchContactCallback implements LocalDataManager.Callback {
    private final MobileSearchResultActivity activity;
    /**
     * Id of the task the saved contacts belong to; it is passed on to the next screen.
     */
    private final long taskId;

    public MobileSearchContactCallback(MobileSearchResultActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(String errMsg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(errMsg);
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadingDialog.dismiss();
        ContactAddTaskActivity.start(activity.activity, taskId);
    }
}
