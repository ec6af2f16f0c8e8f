/*
 * Result handler for a local data operation started from the mobile search results screen. Both
 * outcomes close the loading dialog, and a failure also toasts the error message. Success launches
 * the WeChat add task screen for the stored task id.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.MobileSearchResultActivity;
import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivity;

import app.data.LocalDataManager;

import app.common.ToastUtil;

public class MobileSearchWechatCallback implements LocalDataManager.Callback {

    public final MobileSearchResultActivity activity;
    public final long taskId;

    public MobileSearchWechatCallback(MobileSearchResultActivity activity, long taskId) {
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
        WechatAddTaskActivity.launch(activity.activity, taskId);
    }
}
