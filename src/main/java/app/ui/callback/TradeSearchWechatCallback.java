/*
 * Ends a local data operation started from the trade search screen. The dialog handed to the
 * constructor is closed either way, and a failure also toasts its error message. Success launches
 * the WeChat add task screen for taskId.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivity;

import app.data.LocalDataManager;
import app.ui.dialog.TextLoadingDialog;

import app.common.ToastUtil;

public class TradeSearchWechatCallback implements LocalDataManager.Callback {

    public final TradeSearchActivity activity;
    public final TextLoadingDialog dialog;
    public final long taskId;

    public TradeSearchWechatCallback(TradeSearchActivity activity, TextLoadingDialog dialog, long taskId) {
        this.activity = activity;
        this.dialog = dialog;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(String errorMsg) {
        dialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        dialog.dismiss();
        WechatAddTaskActivity.launch(activity.activity, taskId);
    }
}
