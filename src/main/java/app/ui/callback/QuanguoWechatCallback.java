/*
 * Finishes a local data operation started from QuanguoActivity by dismissing its searchHelper in
 * both outcomes. Success opens WechatAddTaskActivity for taskId with activity.activity as context;
 * failure toasts msg.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivity;

import app.data.LocalDataManager;

import app.common.ToastUtil;

public class QuanguoWechatCallback implements LocalDataManager.Callback {

    public final QuanguoActivity activity;
    public final long taskId;

    public QuanguoWechatCallback(QuanguoActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Object result) {
        activity.searchHelper.dismiss();
        WechatAddTaskActivity.launch(activity.activity, taskId);
    }

    @Override
    public void onFailure(String msg) {
        activity.searchHelper.dismiss();
        ToastUtil.showToast(msg);
    }
}
