/*
 * Result handler for a local data operation started on the company search results screen. It
 * closes the loading dialog on either outcome and, on success only, opens the dial task screen for
 * the task id given at construction.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.CompanySearchResultActivity;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import app.data.LocalDataManager;

public class CompanySearchDialCallback implements LocalDataManager.Callback {

    public final CompanySearchResultActivity activity;
    public final long taskId;

    public CompanySearchDialCallback(CompanySearchResultActivity activity, long taskId) {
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
        DialTaskActivity.start(activity.self, taskId);
    }
}
