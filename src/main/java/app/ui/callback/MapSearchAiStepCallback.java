/*
 * Result handler for a local data operation started from the map search screen. Either outcome
 * closes the loading dialog. Success alone opens the AI step task screen for the stored task id,
 * using the activity's activityContext.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.MapSearchActivity;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

import app.data.LocalDataManager;

public class MapSearchAiStepCallback implements LocalDataManager.Callback {
    public final MapSearchActivity activity;
    public final long taskId;

    public MapSearchAiStepCallback(MapSearchActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object obj) {
        activity.loadingDialog.dismiss();
        AiStepAccessibiltyActivity.start(activity.activityContext, taskId);
    }
}
