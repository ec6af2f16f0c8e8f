/*
 * Follows the same pattern as the other FindActivity task callbacks. It dismisses the loading
 * dialog on either outcome and, only on success, opens DialTaskActivity for the given task id. The
 * failure message is ignored.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.FindActivity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import app.data.LocalDataManager;

public class DialTaskCallback2 implements LocalDataManager.Callback {

    public final FindActivity activity;
    public final long taskId;

    public DialTaskCallback2(FindActivity findActivity, long taskId) {
        super();
        this.activity = findActivity;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Object o) {
        activity.loadingDialog.dismiss();
        DialTaskActivity.start(activity.activity, taskId);
    }

    @Override
    public void onFailure(String s) {
        activity.loadingDialog.dismiss();
    }
    
}
