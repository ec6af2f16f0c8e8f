/*
 * Closes the caller-supplied TextLoadingDialog when a local data operation from the trade search
 * screen finishes. On success it also starts the dial task screen for taskId, while a failure
 * shows no message.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import app.data.LocalDataManager;
import app.ui.dialog.TextLoadingDialog;

public class TradeSearchDialCallback implements LocalDataManager.Callback {
    public final TradeSearchActivity activity;
    public final TextLoadingDialog dialog;
    public final long taskId;

    public TradeSearchDialCallback(TradeSearchActivity activity, TextLoadingDialog dialog, long taskId) {
        this.activity = activity;
        this.dialog = dialog;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(String errorMsg) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object obj) {
        dialog.dismiss();
        DialTaskActivity.start(activity.activity, taskId);
    }
}
