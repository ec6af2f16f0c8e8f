/*
 * Queries one task's contact rows and reports the outcome to a LocalDataManager.Callback. The
 * query runs on whatever thread executes run(). Both outcomes are posted through
 * ThreadUtil2.runOnUiThread, so the callback gets either onSuccess with the list or onFailure with
 * the exception message.
 */
package app.data;

import com.brilavio.lubantuoke.greendao.ContactEntityDao;

import app.common.util.ThreadUtil2;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;
import java.util.Objects;

/**
 * Loads the contact records of one task in run() and hands the list to the callback through
 * ThreadUtil2.runOnUiThread.
 */
public class ContactQueryTask implements Runnable {

    /**
     * Must already hold an initialised daoSession when run() executes; a null session throws
     * inside the try and is reported as a failure.
     */
    public final LocalDataManager dataSource;
    public final long taskId;
    public final LocalDataManager.Callback callback;
    public ContactQueryTask(LocalDataManager dataSource, long taskId, LocalDataManager.Callback callback) {
        this.dataSource = dataSource;
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // A missing DAO is turned into a NullPointerException here, which the catch below
            // routes to onFailure.
            ContactEntityDao dao = dataSource.daoSession.contactEntityDao;
            Objects.requireNonNull(dao);
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where(ContactEntityDao.Properties.Task_id.eq(taskId));
            // Highest Create_time comes first in the list; rows of other tasks are excluded by the
            // Task_id filter above.
            queryBuilder.orderDesc(ContactEntityDao.Properties.Create_time);
            List records = queryBuilder.list();
            ThreadUtil2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread, so a null callback simply drops the result instead
                    // of throwing there.
                    if (callback != null) {
                        callback.onSuccess(records);
                    }
                }
            });
        } catch (final Exception e) {
            // The trace is printed on the worker thread before the failure is posted.
            e.printStackTrace();
            ThreadUtil2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(e.getMessage());
                    }
                }
            });
        }
    }
}
