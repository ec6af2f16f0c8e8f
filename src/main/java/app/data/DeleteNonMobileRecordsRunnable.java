/*
 * Deletes those dial records of a task whose Datetime is null and whose entity reports a
 * non-mobile number, then posts success to the UI thread.
 */
package app.data;

import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntityDao;

import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

import app.common.util.ThreadUtil2;
import app.util.AppUtils;

/*
 * 删除非手机号记录任务
 * */
public class DeleteNonMobileRecordsRunnable implements Runnable {
    public final LocalDataManager.Callback<Object> callback;
    public final LocalDataManager manager;
    public final Long taskId;

    public DeleteNonMobileRecordsRunnable(LocalDataManager localDataManager, Long l, LocalDataManager.Callback<Object> callback) {
        this.manager = localDataManager;
        this.taskId = l;
        this.callback = callback;
    }

    @Override
    public void run() {
        LocalDataManager manager = this.manager;
        Long taskId = this.taskId;
        Objects.requireNonNull(manager);
        // When no user is logged in, nothing is queried or deleted, but success is still posted
        // below.
        if (AppUtils.isLogin()) {
            QueryBuilder<DialRecordEntity> queryBuilder = manager.daoSession.dialRecordEntityDao.queryBuilder();
            queryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
            // This differs from DeleteNonMobileTaskRecordsRunnable only here: it uses Datetime isNull()
            // where that class uses isNotNull().
            queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNull());
            queryBuilder.orderDesc(DialRecordEntityDao.Properties.Create_time);
            List<DialRecordEntity> recordEntities = queryBuilder.list();
            // The number check runs in Java after loading, one row at a time. For example, if task
            // 5 has three Datetime-null rows and one of them is not a mobile number, only that row
            // is deleted, by its own delete call rather than in one transaction.
            for (DialRecordEntity recordEntity : recordEntities) {
                if (!recordEntity.isMobileNO()) {
                    manager.daoSession.dialRecordEntityDao.delete(recordEntity);
                }
            }
        }
        // There is no try block, so if the query or a delete throws, run ends before this point
        // and the callback is never called.
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new Object());
            }
        });
    }
}
