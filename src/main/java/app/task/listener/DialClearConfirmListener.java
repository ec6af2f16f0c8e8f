/*
 * Carries out the confirmed clear of the dial task's numbers for the tab now showing. It closes
 * the prompt, shows progress and hands a storage runnable to the shared executor. The runnable's
 * callback then hides progress and reloads the fragments.
 */
package app.task.listener;

import android.content.DialogInterface;

import app.data.ClearTaskRecordsRunnable;
import app.data.DeleteTaskRecordsRunnable;
import app.data.LocalDataManager;
import com.brilavio.lubantuoke.ui.task.DialTaskActivity;
import app.common.util.ThreadUtil2;

public class DialClearConfirmListener implements DialogInterface.OnClickListener {

    private final DialTaskActivity activity;

    public DialClearConfirmListener(DialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.progressHelper.show();
        // Tab 0 uses ClearTaskRecordsRunnable and tab 1 uses DeleteTaskRecordsRunnable, both keyed
        // by the task id; any other tab value starts no work.
        if (activity.currentTab == 0) {
            ClearTaskRecordsRunnable runnable = new ClearTaskRecordsRunnable(LocalDataManager.getInstance(), activity.task.getId(), new LocalDataManager.Callback() {
                @Override
                public void onSuccess(Object result) {
                    activity.progressHelper.dismiss();
                    activity.reloadFragments();
                }

                @Override
                public void onFailure(String error) {

                }
            });
            // The storage work runs on the executor rather than the UI thread, and the callback's
            // success branch closes progress and reloads the fragments.
            ThreadUtil2.executor.execute(runnable);
        } else if (activity.currentTab == 1) {
            DeleteTaskRecordsRunnable runnable = new DeleteTaskRecordsRunnable(LocalDataManager.getInstance(), activity.task.getId(), new LocalDataManager.Callback() {
                @Override
                public void onSuccess(Object result) {
                    activity.progressHelper.dismiss();
                    activity.reloadFragments();
                }

                @Override
                public void onFailure(String error) {

                }
            });
            ThreadUtil2.executor.execute(runnable);
        }
    }
}
