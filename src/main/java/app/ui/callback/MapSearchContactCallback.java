/*
 * Finishes a local data operation launched from the map search screen by closing its loading
 * dialog. A failure also toasts the error text. Success opens the contact-add task screen for the
 * task id held here.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.MapSearchActivity;
import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;

import app.data.LocalDataManager;

import app.common.ToastUtil;

public class MapSearchContactCallback implements LocalDataManager.Callback {
    public final MapSearchActivity activity;
    public final long taskId;

    public MapSearchContactCallback(MapSearchActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        activity.loadingDialog.dismiss();
        ContactAddTaskActivity.start(activity.activityContext, taskId);
    }
}
