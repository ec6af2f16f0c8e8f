/*
 * Runs after the mobile search records are saved locally. On success it dismisses the loading
 * dialog and opens the AI step screen for the given task id; on failure it only dismisses the
 * dialog and shows no message.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.MobileSearchResultActivity;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

import app.data.LocalDataManager;

/**
 * 手机号查询结果 ai任务回调
 */
public class MobileSearchAiCallback implements LocalDataManager.Callback {
    private final MobileSearchResultActivity activity;
    private final long taskId;

    public MobileSearchAiCallback(MobileSearchResultActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(String errMsg) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadingDialog.dismiss();
        AiStepAccessibiltyActivity.start(activity.activity, taskId);
    }
}
