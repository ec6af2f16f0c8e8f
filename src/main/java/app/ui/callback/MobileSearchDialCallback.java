/*
 * Finishes a local data operation started from MobileSearchResultActivity by dismissing its
 * loadingDialog in both outcomes. Success opens DialTaskActivity for taskId; failure shows nothing
 * else.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.MobileSearchResultActivity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import app.data.LocalDataManager;

public class MobileSearchDialCallback implements LocalDataManager.Callback {

    public final MobileSearchResultActivity activity;
    public final long taskId;

    public MobileSearchDialCallback(MobileSearchResultActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Object result) {
        activity.loadingDialog.dismiss();
        DialTaskActivity.start(activity.activity, taskId);
    }

    @Override
    public void onFailure(String msg) {
        activity.loadingDialog.dismiss();
    }
}
