/*
 * Closes the map search screen's loading dialog when a local data operation ends. On success it
 * starts the dial task screen for the task id passed to the constructor; a failure shows nothing
 * further.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.MapSearchActivity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import app.data.LocalDataManager;

public class MapSearchDialCallback implements LocalDataManager.Callback {
    public final MapSearchActivity activity;
    public final long taskId;

    public MapSearchDialCallback(MapSearchActivity activity, long taskId) {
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
        DialTaskActivity.start(activity.activityContext, taskId);
    }
}
