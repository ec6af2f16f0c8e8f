/*
 * Loads the logged-in user's tasks, newest first, and reports either the list or the exception
 * message to the callback on the UI thread.
 */
package app.data;

import com.brilavio.lubantuoke.greendao.TaskEntity;
import com.brilavio.lubantuoke.greendao.TaskEntityDao;

import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

import app.common.util.ThreadUtil2;
import app.util.AppUtils;

/*
 * 加载任务列表任务
 * */
public class LoadTasksRunnable implements Runnable {
    public final LocalDataManager.Callback<List<TaskEntity>> callback;
    public final LocalDataManager manager;

    public LoadTasksRunnable(LocalDataManager localDataManager, LocalDataManager.Callback<List<TaskEntity>> callback) {
        this.manager = localDataManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The try also covers getLoginUser and getId, so an exception from either becomes an
        // onFailure call instead of escaping the worker.
        try {
            TaskEntityDao taskEntityDao = this.manager.daoSession.taskEntityDao;

            Objects.requireNonNull(taskEntityDao);

            QueryBuilder<TaskEntity> dialTaskEntityQueryBuilder = taskEntityDao.queryBuilder();

            // Only tasks whose User_id equals the current user's id match, so tasks of other users
            // stored in the same table are excluded.
            dialTaskEntityQueryBuilder.where(TaskEntityDao.Properties.User_id.eq(AppUtils.getLoginUser().getId()));

            dialTaskEntityQueryBuilder.orderDesc(TaskEntityDao.Properties.Create_time);

            List tasks = dialTaskEntityQueryBuilder.list();

            ThreadUtil2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null callback is allowed; the results are then dropped.
                    if (callback != null) {
                        callback.onSuccess(tasks);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Failure is also posted to the UI thread and carries the exception message, which may
            // be null.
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
