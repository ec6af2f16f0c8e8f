/*
 * Serves as the single access point for the local SQLite store, which is opened lazily on the
 * first getInstance call. Bulk saves and message template loads run on ThreadUtil2.executor and
 * post success back to the UI thread. Single-record saves, deletes, task creation and the record
 * loaders run on the caller's thread, and the Runnable classes in this package wrap some of them
 * for background use. Every loader and clearTaskRecords first checks AppUtils.isLogin. All methods
 * share the one daoSession, so every caller sees the same session-scoped entities.
 */
package app.data;

import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.ContactEntityDao;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntityDao;
import com.brilavio.lubantuoke.greendao.MessageTemplateEntity;
import com.brilavio.lubantuoke.greendao.MessageTemplateEntityDao;
import com.brilavio.lubantuoke.greendao.TaskEntity;
import com.brilavio.lubantuoke.greendao.TaskEntityDao;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntityDao;

import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

import app.common.ToastUtil;
import app.common.log.Logger;
import app.common.util.ThreadUtil2;
import app.util.AppUtils;
import com.brilavio.lubantuoke.app.MyApp;

/**
 * 本地数据（任务、拨号、短信、通讯录、加微信记录）的读写；getInstance 首次创建时打开数据库会话
 */
public class LocalDataManager {

    /**
     * volatile makes the write of the fully built manager visible to other threads, so the
     * unsynchronized first check never sees a half-set instance.
     */
    public static volatile LocalDataManager instance;  // 单例实例
    /**
     * Set once inside getInstance, before the instance is published; every method reads its DAOs
     * from here.
     */
    public AppDaoSession daoSession;  // DAO 会话管理类

    /**
     * 获取单例实例
     *
     * @return LocalDataManager 实例
     */
    public static LocalDataManager getInstance() {
        // This is double-checked locking. The outer check skips the lock after the first creation.
        // The inner check stops a second thread that waited on the lock from opening the database
        // again.
        if (instance == null) {
            synchronized (LocalDataManager.class) {
                if (instance == null) {
                    LocalDataManager created = new LocalDataManager();
                    // The session is attached to the local object before that object is assigned
                    // to instance, so no caller can get a manager whose daoSession is still null.
                    // Because the writable database is opened here, the first getInstance call
                    // does disk work on whatever thread calls it.
                    created.daoSession = new TableCreator(new MigrationDbHelper(MyApp.context, "local_data.db", null).getWritableDb()).newSession();
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * 保存（更新）联系人列表数据
     *
     * @param callback 结果回调，成功会返回保存成功，失败会返回错误信息
     */
    public void saveContacts(final List<ContactEntity> contacts, final Callback<Object> callback) {
        Runnable saveTask = new Runnable() {
            @Override
            public void run() {
                try {
                    final ContactEntityDao contactDao = daoSession.contactEntityDao;
                    // Each contact is stamped with the current time, which overwrites any
                    // Create_time it already had, and is then inserted. The inserts are separate,
                    // so a failure part way through leaves the contacts before it already saved.
                    for (ContactEntity contact : contacts) {
                        contact.setCreate_time(AppUtils.getCurrentDateTime());
                        contactDao.insert(contact);
                    }
                    ThreadUtil2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(new Object());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(e.getMessage());
                    }
                }
            }
        };
        ThreadUtil2.executor.execute(saveTask);  // 交由线程池执行
    }

    /**
     * 保存拨号记录
     *
     * @param dialRecordEntity 拨号记录
     */
    public void saveDialRecord(DialRecordEntity dialRecordEntity) {
        DialRecordEntityDao dialRecordEntityDao = daoSession.dialRecordEntityDao;
        // Runs on the caller's thread and overwrites Create_time with the current time before
        // inserting.
        dialRecordEntity.setCreate_time(AppUtils.getCurrentDateTime());
        dialRecordEntityDao.insert(dialRecordEntity);
    }

    /**
     * 保存通话记录（批量）
     *
     * @param list 通话记录列表
     * @param callback 结果回调，成功会返回保存成功
     *
     */
    public void saveDialRecords(final List<DialRecordEntity> list, final Callback<Object> callback) {
        Runnable saveTask = new Runnable() {
            @Override
            public void run() {
                // There is no try block and no null check. The callback must be non-null, and an
                // exception from an insert ends the task without any callback.
                for (DialRecordEntity dialRecordEntity : list) {
                    saveDialRecord(dialRecordEntity);
                }
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(new Object());
                    }
                });
            }
        };
        ThreadUtil2.executor.execute(saveTask);  // 交由线程池执行
    }

    /**
     * 添加拨号任务
     *
     * @param taskName 任务名称
     * @param taskType 任务类型
     * @return 如果未登录，返回 -1L 。如果添加成功，返回任务 id
     */
    public long addDialTask(String taskName, String taskType) {
        // When no user is logged in, shows a toast and returns -1 without touching the database,
        // so callers must treat -1 as not created.
        if (!AppUtils.isLogin()) {
            ToastUtil.showToast("请先登录");
            return -1L;
        }

        final TaskEntityDao dialTaskEntityDao = daoSession.taskEntityDao;
        final TaskEntity dialTaskEntity = new TaskEntity();
        dialTaskEntity.setTask_name(taskName);
        dialTaskEntity.setTask_type(taskType);
        dialTaskEntity.setCreate_time(AppUtils.getCurrentDateTime());
        // Ties the task row to the logged-in user, so LoadTasksRunnable's User_id filter finds it
        // later.
        dialTaskEntity.setUser_id(AppUtils.getLoginUser().id.longValue());

        dialTaskEntityDao.insert(dialTaskEntity);

        Logger.log("dialTaskEntity：" + dialTaskEntity);

        // insert fills the autoincrement key into the entity, and that key is what is returned.
        // For example, the first task in a table that has never held a row gets 1.
        return dialTaskEntity.getId();
    }

    /**
     * 保存微信添加记录
     *
     * @param list 微信添加记录列表
     * @param callback 结果回调，成功会返回保存成功，失败会返回错误信息
     */
    public void saveWechatAdds(final List<WechatAddEntity> list, final Callback<Object> callback) {
        Runnable saveTask = new Runnable() {
            @Override
            public void run() {
                try {
                    final WechatAddEntityDao wechatAddEntityDao = daoSession.wechatAddEntityDao;
                    for (WechatAddEntity wechatAdd : list) {
                        // Same pattern as saveContacts: each record is stamped with the current
                        // time, the rows are inserted one at a time, and success is posted to the
                        // UI thread.
                        wechatAdd.setCreate_time(AppUtils.getCurrentDateTime());
                        wechatAddEntityDao.insert(wechatAdd);
                    }
                    ThreadUtil2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(new Object());
                            }
                        }
                    });
                } catch (Exception e) {
                    // As in saveContacts, failure is reported on the executor thread.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(e.getMessage());
                    }
                }
            }
        };
        ThreadUtil2.executor.execute(saveTask);  // 交由线程池执行
    }

    /**
     * 删除拨号记录
     *
     * @param dialRecordEntity 拨号记录
     */
    public void deleteDialRecord(DialRecordEntity dialRecordEntity) {
        DialRecordEntityDao dialRecordEntityDao = daoSession.dialRecordEntityDao;
        // There is no login check. greenDAO deletes by the entity's key, so the entity must carry
        // a non-null id.
        dialRecordEntityDao.delete(dialRecordEntity);
    }

    /**
     * 删除指定任务的全部拨号记录
     *
     * @param taskId 任务id
     */
    public void deleteRecordsByTask(long taskId) {
        // Unlike clearTaskRecords, there is no login check and no Datetime filter, so every record
        // of the task is removed, whether or not its Datetime is set.
        final DialRecordEntityDao recordEntityDao = daoSession.dialRecordEntityDao;

        Objects.requireNonNull(recordEntityDao);

        QueryBuilder<DialRecordEntity> queryBuilder = recordEntityDao.queryBuilder();
        queryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
        queryBuilder.orderDesc(DialRecordEntityDao.Properties.Create_time);

        final List<DialRecordEntity> entityArrayList = queryBuilder.list();
        // One transaction removes them all; an empty list deletes nothing.
        recordEntityDao.deleteInTx(entityArrayList);
    }

    /**
     * 清空拨号任务记录
     *
     * @param taskId 任务id
     */
    public void clearTaskRecords(Long taskId) {
        // Returns silently when no user is logged in; ClearTaskRecordsRunnable still reports
        // success in that case.
        if (!AppUtils.isLogin()) {
            return;
        }
        final DialRecordEntityDao recordEntityDao = daoSession.dialRecordEntityDao;

        Objects.requireNonNull(recordEntityDao);
        QueryBuilder<DialRecordEntity> queryBuilder = recordEntityDao.queryBuilder();
        queryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
        // Unlike deleteRecordsByTask, this adds the Datetime isNull() condition, so the same task id
        // can select fewer rows.
        queryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNull());
        queryBuilder.orderDesc(DialRecordEntityDao.Properties.Create_time);

        final List<DialRecordEntity> entityArrayList = queryBuilder.list();
        recordEntityDao.deleteInTx(entityArrayList);
    }

    /**
     * 加载消息模板
     *
     * @param callback 回调，成功返回消息模板列表，失败返回错误信息
     */
    public void loadMessageTemplates(final Callback<List<MessageTemplateEntity>> callback) {
        // The login check runs on the caller's thread, so this onFailure fires synchronously,
        // before any work is queued. The callback must be non-null here.
        if (!AppUtils.isLogin()) {
            callback.onFailure("请先登录");
            return;
        }

        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                try {
                    final MessageTemplateEntityDao messageTemplateEntityDao = daoSession.messageTemplateEntityDao;
                    Objects.requireNonNull(messageTemplateEntityDao);
                    QueryBuilder<MessageTemplateEntity> messageTemplateEntityQueryBuilder = messageTemplateEntityDao.queryBuilder();
                    // There is no user filter, so templates from the whole table are returned,
                    // newest Create_time first.
                    messageTemplateEntityQueryBuilder.orderDesc(MessageTemplateEntityDao.Properties.Create_time);

                    final List templates = messageTemplateEntityQueryBuilder.list();

                    ThreadUtil2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(templates);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Here failure is posted to the UI thread, unlike in saveContacts and
                    // saveWechatAdds.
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
        };

        ThreadUtil2.executor.execute(loadTask);  // 交由线程池执行
    }

    /**
     * 加载指定电话的通话记录
     *
     * @param phone 电话号码
     * @return 通话记录列表
     */
    public List<DialRecordEntity> loadRecordsByPhone(String phone) {
        // null, not an empty list, means no user is logged in; an empty list means a user is
        // logged in but nothing matched.
        if (!AppUtils.isLogin()) {
            return null;
        }

        DialRecordEntityDao dialRecordEntityDao = daoSession.dialRecordEntityDao;
        Objects.requireNonNull(dialRecordEntityDao);

        QueryBuilder<DialRecordEntity> dialRecordEntityQueryBuilder = dialRecordEntityDao.queryBuilder();
        dialRecordEntityQueryBuilder.where(DialRecordEntityDao.Properties.Phone.eq(phone));
        // Only records with a Datetime are returned, newest Datetime first; rows with a null
        // Datetime for the same phone are left out.
        dialRecordEntityQueryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNotNull());
        dialRecordEntityQueryBuilder.orderDesc(DialRecordEntityDao.Properties.Datetime);

        return dialRecordEntityQueryBuilder.list();
    }

    /**
     * 加载指定任务的拨号/通话记录，并降序排序（依据时间，即最新一条记录在上面）
     *
     * @param taskId 任务id
     * @return 拨号/通话记录列表
     */
    public List<DialRecordEntity> loadTaskRecordsDesc(Long taskId) {
        try {
            // Returns null both when no user is logged in and when the query throws, so callers
            // cannot tell the two cases apart.
            if (!AppUtils.isLogin()) {
                return null;
            }

            final DialRecordEntityDao dialRecordEntityDao = daoSession.dialRecordEntityDao;

            Objects.requireNonNull(dialRecordEntityDao);
            QueryBuilder<DialRecordEntity> dialRecordEntityQueryBuilder = dialRecordEntityDao.queryBuilder();
            // Uses Datetime isNotNull() and sorts by Datetime, while loadTaskRecordsAsc uses isNull() and sorts
            // by Create_time. The two need not return the same rows in reverse.
            dialRecordEntityQueryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNotNull());
            dialRecordEntityQueryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
            // DATETIME is a TEXT column, so rows are ordered by string comparison, which follows
            // time order only if all values share one fixed format.
            dialRecordEntityQueryBuilder.orderDesc(DialRecordEntityDao.Properties.Datetime);

            return dialRecordEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * 加载指定任务的拨号/通话记录，并升序排序（依据创建时间，即最新一条记录在底部）
     *
     * @param taskId 任务id
     * @return 拨号/通话记录列表
     */
    public List<DialRecordEntity> loadTaskRecordsAsc(Long taskId) {
        try {
            if (!AppUtils.isLogin()) {
                return null;
            }

            final DialRecordEntityDao dialRecordEntityDao = daoSession.dialRecordEntityDao;

            Objects.requireNonNull(dialRecordEntityDao);
            QueryBuilder<DialRecordEntity> dialRecordEntityQueryBuilder = dialRecordEntityDao.queryBuilder();
            // Uses Datetime isNull(), the same condition that clearTaskRecords uses.
            dialRecordEntityQueryBuilder.where(DialRecordEntityDao.Properties.Task_id.eq(taskId));
            dialRecordEntityQueryBuilder.where(DialRecordEntityDao.Properties.Datetime.isNull());
            // Ascending Create_time puts the oldest row first; Create_time is the stamp that
            // saveDialRecord sets at insert.
            dialRecordEntityQueryBuilder.orderAsc(DialRecordEntityDao.Properties.Create_time);

            return dialRecordEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * 更新消息模板
     *
     * @param messageTemplateEntity 消息模板
     */
    public void updateMessageTemplate(MessageTemplateEntity messageTemplateEntity) {
        // Updates by the entity's key on the caller's thread, so the entity must carry the id of
        // an existing row.
        daoSession.messageTemplateEntityDao.update(messageTemplateEntity);
    }

    /**
     * 将指定手机号的微信添加记录状态设为 1
     *
     * @param phone 手机号
     */
    public void markWechatAddAdded(String phone) {
        final WechatAddEntityDao wechatAddEntityDao = daoSession.wechatAddEntityDao;
        Objects.requireNonNull(wechatAddEntityDao);

        QueryBuilder<WechatAddEntity> wechatAddEntityQueryBuilder = wechatAddEntityDao.queryBuilder();
        wechatAddEntityQueryBuilder.where(WechatAddEntityDao.Properties.Phone.eq(phone));
        wechatAddEntityQueryBuilder.orderDesc(WechatAddEntityDao.Properties.Create_time);

        final List<WechatAddEntity> wechatAddEntities = wechatAddEntityQueryBuilder.list();
        // Every record for the phone is changed in memory first and then written back in one
        // transaction. For example, three records for one number all become status 1. With no
        // matches the list is empty and nothing is written.
        for (WechatAddEntity wechatAddEntity : wechatAddEntities) {
            wechatAddEntity.setStatus(1);
        }
        wechatAddEntityDao.updateInTx(wechatAddEntities);
    }

    /**
     * 将指定手机号的微信添加记录状态设为 2
     *
     * @param phone 手机号
     */
    public void markWechatAddFailed(String phone) {
        final WechatAddEntityDao wechatAddEntityDao = daoSession.wechatAddEntityDao;
        Objects.requireNonNull(wechatAddEntityDao);

        QueryBuilder<WechatAddEntity> wechatAddEntityQueryBuilder = wechatAddEntityDao.queryBuilder();
        wechatAddEntityQueryBuilder.where(WechatAddEntityDao.Properties.Phone.eq(phone));
        wechatAddEntityQueryBuilder.orderDesc(WechatAddEntityDao.Properties.Create_time);

        final List<WechatAddEntity> wechatAddEntities = wechatAddEntityQueryBuilder.list();
        for (WechatAddEntity wechatAddEntity : wechatAddEntities) {
            // Same as markWechatAddAdded but with status 2; the most recent mark call sets the
            // status for all records of that number.
            wechatAddEntity.setStatus(2);
        }
        wechatAddEntityDao.updateInTx(wechatAddEntities);
    }

    /**
     * 数据库操作回调接口
     *
     * @param <T> 泛型，表示返回数据的类型
     */
    public interface Callback<T> {
        void onSuccess(T t);

        void onFailure(String errMsg);
    }
}
