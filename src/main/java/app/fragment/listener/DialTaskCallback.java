/*
 * Handles the result of a local data call for a dial task. On success it closes the progress
 * dialog and opens DialTaskActivity for taskId. On failure it closes the dialog and shows no
 * message.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.ui.fragment.BusinessFragment;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import app.data.LocalDataManager;

public class DialTaskCallback implements LocalDataManager.Callback {

    public final BusinessFragment fragment;
    public final long taskId;

    public DialTaskCallback(BusinessFragment businessFragment, long id) {
        fragment = businessFragment;
        taskId = id;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.progressDialog.dismiss();
        DialTaskActivity.start(fragment.getContext(), taskId);
    }

    @Override
    public void onFailure(String message) {
        fragment.progressDialog.dismiss();
    }
}
