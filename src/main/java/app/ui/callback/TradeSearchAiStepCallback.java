/*
 * Result handler for a local data operation started from the trade search screen. It closes the
 * TextLoadingDialog passed in by the caller on either outcome. Only success goes on to open the AI
 * step task screen for the stored task id.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

import app.data.LocalDataManager;
import app.ui.dialog.TextLoadingDialog;

public class TradeSearchAiStepCallback implements LocalDataManager.Callback {
    public final TradeSearchActivity activity;
    public final TextLoadingDialog dialog;
    public final long taskId;

    public TradeSearchAiStepCallback(TradeSearchActivity activity, TextLoadingDialog dialog, long taskId) {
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
        AiStepAccessibiltyActivity.start(activity.activity, taskId);
    }
}
