/*
 * Deletes every dial record of a task that has a Datetime set, in one transaction, then posts
 * success to the UI thread.
 */
package app.data;

import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntityDao;

import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

import app.common.util.ThreadUtil2;
import app.util.AppUtils;

/**
 * 删除任务通话记录的任务
 */
public class DeleteTaskRecordsRunnable implements Runnable {
    public final LocalDataManager.Callback<Object> callback;
    public final LocalDataManager manager;
    public final Long taskId;

    public DeleteTaskRecordsRunnable(LocalDataManager localDataManager, Long l, LocalDataManager.Callback<Object> callback) {
        this.manager = localDataManager;
        this.taskId = l;
        this.callback = callback;
    }

    @Override
    public void run() {
        Long l = this.taskId;
        LocalDataManager manager = this.manager;
        Objects.requireNonNull(manager);
        // If no user is logged in, the delete is skipped and success is still posted.
        if (AppUtils.isLogin()) {
            QueryBuilder<DialRecordEntity> queryBuilder = manager.daoSession.dialRecordEntityDao.queryBuilder();
            queryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(l));
            // Matches the task id plus the Datetime isNotNull() condition. The DESC order does not change
            // which rows are passed on.
            queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNotNull());
            queryBuilder.orderDesc(DialRecordEntityDao.Properties.Create_time);

            // deleteInTx removes the loaded rows in a single transaction. Records of the same task
            // whose Datetime is null stay. clearTaskRecords is the path that removes those, and
            // deleteRecordsByTask removes both kinds.
            manager.daoSession.dialRecordEntityDao.deleteInTx(queryBuilder.list());
        }
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new Object());
            }
        });
    }
}
