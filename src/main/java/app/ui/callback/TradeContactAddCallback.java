/*
 * Finishes saving contacts for a contact-adding task started from the trade search screen. Either
 * way the loading dialog is dismissed first. A failure then shows the message as a long toast, and
 * a success opens ContactAddTaskActivity for the stored task id.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;

import app.data.LocalDataManager;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;

public class TradeContactAddCallback implements LocalDataManager.Callback{

    public final TextLoadingDialog dialog;
    /**
     * Set once at construction; it is the id passed to the task screen on success.
     */
    public final long taskId;
    public final TradeSearchActivity activity;

    public TradeContactAddCallback(TradeSearchActivity activity, TextLoadingDialog dialog, long taskId) {
        this.activity = activity;
        this.dialog = dialog;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(String msg) {
        dialog.dismiss();
        ToastUtil.showToastLong(msg);
    }

    @Override
    public void onSuccess(Object data) {
        dialog.dismiss();
        // 跳转到联系人添加任务详情
        ContactAddTaskActivity.start(activity.activity,taskId);
    }
}
