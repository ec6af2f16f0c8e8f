/*
 * Handles the end of a local data operation started from the company search results screen. Either
 * outcome closes that screen's loading dialog. Only success goes on to open the AI step task
 * screen for the task id stored at construction.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.CompanySearchResultActivity;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

import app.data.LocalDataManager;

public class CompanySearchAiStepCallback implements LocalDataManager.Callback {
    public final CompanySearchResultActivity activity;
    public final long taskId;

    public CompanySearchAiStepCallback(CompanySearchResultActivity activity, long taskId) {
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
        AiStepAccessibiltyActivity.start(activity.self, taskId);
    }
}
