/*
 * Clears one task's records through LocalDataManager.clearTaskRecords when run, then posts success
 * to the UI thread.
 */
package app.data;

import app.common.util.ThreadUtil2;

/*
 * 清空指定任务通话记录任务
 * */
public class ClearTaskRecordsRunnable implements Runnable {
    public final LocalDataManager.Callback<Object> callback;
    public final LocalDataManager manager;
    public final Long taskId;

    public ClearTaskRecordsRunnable(LocalDataManager localDataManager, Long l, LocalDataManager.Callback<Object> callback) {
        this.manager = localDataManager;
        this.taskId = l;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Success is posted even when clearTaskRecords returns early because no user is logged in.
        this.manager.clearTaskRecords(this.taskId);
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new Object());
            }
        });
    }
}
