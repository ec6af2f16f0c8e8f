/*
 * Loads a task's records newest first through loadTaskRecordsDesc and delivers them with
 * ThreadUtil2.postDelayed at a delay of 100.
 */
package app.data;

import com.brilavio.lubantuoke.greendao.DialRecordEntity;

import java.util.List;

import app.common.util.ThreadUtil2;

/*
 * 加载指定任务通话记录（降序）任务
 * */
public class LoadTaskRecordsDescRunnable implements Runnable {
    public final LocalDataManager.Callback<List<DialRecordEntity>> callback;
    public final LocalDataManager manager;
    public final Long taskId;

    public LoadTaskRecordsDescRunnable(LocalDataManager localDataManager, Long l, LocalDataManager.Callback<List<DialRecordEntity>> callback) {
        this.manager = localDataManager;
        this.taskId = l;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The list may be null when no user is logged in or when the query threw.
        // loadTaskRecordsDesc swallows the exception, so onFailure is never used here.
        final List<DialRecordEntity> taskRecordsDesc = this.manager.loadTaskRecordsDesc(this.taskId);
        ThreadUtil2.postDelayed(new Runnable() {
            @Override
            public final void run() {
                callback.onSuccess(taskRecordsDesc);

            }
        }, 100);
    }
}
