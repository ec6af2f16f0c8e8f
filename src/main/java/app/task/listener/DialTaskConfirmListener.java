/*
 * Confirm handler for the dial task screen's dialog that deletes non-mobile numbers from the
 * current task. It dismisses the dialog, shows a progress indicator and, depending on the selected
 * tab, runs one of two delete runnables on the background executor with the task's id. On success
 * it hides the progress indicator and reloads the screen's fragments; on failure it only hides the
 * progress indicator.
 */
package app.task.listener;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import app.data.DeleteNonMobileRecordsRunnable;
import app.data.DeleteNonMobileTaskRecordsRunnable;
import app.data.LocalDataManager;
import app.common.util.ThreadUtil2;

public class DialTaskConfirmListener implements DialogInterface.OnClickListener {
    public final DialTaskActivity activity;

    public DialTaskConfirmListener(DialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.progressHelper.show();
        // Tab 0 deletes through DeleteNonMobileRecordsRunnable and tab 1 through
        // DeleteNonMobileTaskRecordsRunnable. Any other tab value starts no deletion.
        if (activity.currentTab == 0) {
            LocalDataManager manager = LocalDataManager.getInstance();
            // The id is read before the work is queued, so the runnable acts on the task that was
            // shown when the dialog was confirmed.
            Long id = activity.task.getId();
            LocalDataManager.Callback callback = new LocalDataManager.Callback() {
                @Override
                public void onSuccess(Object result) {
                    activity.progressHelper.dismiss();
                    activity.reloadFragments();
                }

                @Override
                public void onFailure(String msg) {
                    activity.progressHelper.dismiss();
                }
            };
            ThreadUtil2.executor.execute(new DeleteNonMobileRecordsRunnable(manager, id, callback));
        } else if(activity.currentTab == 1){
            LocalDataManager manager = LocalDataManager.getInstance();
            Long id = activity.task.getId();
            LocalDataManager.Callback callback = new LocalDataManager.Callback() {
                @Override
                public void onSuccess(Object result) {
                    activity.progressHelper.dismiss();
                    activity.reloadFragments();
                }

                @Override
                public void onFailure(String msg) {
                    activity.progressHelper.dismiss();
                }
            };
            ThreadUtil2.executor.execute(new DeleteNonMobileTaskRecordsRunnable(manager, id, callback));
        }
    }
}
