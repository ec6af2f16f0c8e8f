/*
 * Receives the result of a LocalDataManager request started from FindActivity. Both outcomes close
 * the loading dialog first. Failure then shows the message; success opens WechatAddTaskActivity
 * for the stored task id.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.FindActivity;
import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivity;

import app.data.LocalDataManager;
import app.common.ToastUtil;

public class FindWechatTaskCallback implements LocalDataManager.Callback {
    public final FindActivity activity;
    /**
     * The id is fixed at construction and passed unchanged to WechatAddTaskActivity; the success
     * payload itself is ignored.
     */
    public final long taskId;

    public FindWechatTaskCallback(FindActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(message);
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadingDialog.dismiss();
        WechatAddTaskActivity.launch(activity.activity, taskId);
    }
}
