/*
 * Closes the find screen's loading dialog once a LocalDataManager operation reports back. On
 * success it opens AiStepAccessibiltyActivity for the stored task id. On failure it only dismisses
 * the dialog and shows no message.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.FindActivity;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

import app.data.LocalDataManager;

public class AccessibilityTaskCallback implements LocalDataManager.Callback {

    public final FindActivity activity;
    public final long taskId;

    /**
     * taskId is kept so that the screen opened after success works on the same task the caller
     * prepared.
     */
    public AccessibilityTaskCallback(FindActivity findActivity, long taskId) {
        super();
        this.activity = findActivity;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Object o) {
        activity.loadingDialog.dismiss();
        AiStepAccessibiltyActivity.start(activity.activity, taskId);
    }

    @Override
    public void onFailure(String s) {
        activity.loadingDialog.dismiss();
    }

}
