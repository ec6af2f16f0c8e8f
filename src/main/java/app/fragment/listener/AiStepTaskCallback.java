/*
 * Handles the result of a local data call for an AI step task: on success it closes
 * BusinessFragment's progress dialog and opens AiStepAccessibiltyActivity for the held task id; on
 * failure it only closes the dialog.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.ui.fragment.BusinessFragment;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

import app.data.LocalDataManager;

public class AiStepTaskCallback implements LocalDataManager.Callback {

    public final BusinessFragment fragment;
    /**
     * Passed unchanged to AiStepAccessibiltyActivity.start once the data call succeeds.
     */
    public final long taskId;

    public AiStepTaskCallback(BusinessFragment businessFragment, long id) {
        fragment = businessFragment;
        taskId = id;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.progressDialog.dismiss();
        AiStepAccessibiltyActivity.start(fragment.getContext(), taskId);
    }

    @Override
    public void onFailure(String message) {
        fragment.progressDialog.dismiss();
    }
}
