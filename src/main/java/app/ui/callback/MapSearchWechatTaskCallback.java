/*
 * Receives the result of a LocalDataManager request started from MapSearchActivity. Both outcomes
 * dismiss the loading dialog. Failure then shows the message; success opens WechatAddTaskActivity
 * for the stored task id.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.MapSearchActivity;
import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivity;

import app.data.LocalDataManager;
import app.common.ToastUtil;

public class MapSearchWechatTaskCallback implements LocalDataManager.Callback {
    public final MapSearchActivity activity;
    public final long taskId;

    public MapSearchWechatTaskCallback(MapSearchActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(message);
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadingDialog.dismiss();
        // The launch uses the activity's activityContext field and the id captured at
        // construction; the payload is ignored.
        WechatAddTaskActivity.launch(activity.activityContext, taskId);
    }
}
