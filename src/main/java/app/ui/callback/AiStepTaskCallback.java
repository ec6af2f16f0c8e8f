/*
 * Handles the result of a LocalDataManager operation started from QuanguoActivity. Either outcome
 * dismisses the activity's searchHelper, and only success then opens AiStepAccessibiltyActivity
 * for the stored id.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

import app.data.LocalDataManager;

public class AiStepTaskCallback implements LocalDataManager.Callback {
    public final QuanguoActivity activity;
    /**
     * Task id, passed unchanged to AiStepAccessibiltyActivity.start on success.
     */
    public final long id;

    public AiStepTaskCallback(QuanguoActivity quanguoActivity, long j) {
        this.activity = quanguoActivity;
        this.id = j;
    }

    @Override
    public void onFailure(String str) {
        // The failure message is not shown to the user; the only step is closing searchHelper.
        this.activity.searchHelper.dismiss();
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.searchHelper.dismiss();
        AiStepAccessibiltyActivity.start(this.activity.activity, this.id);
    }
}
