/*
 * Handles the confirm button of the task delete dialog. It deletes the long-pressed task from the
 * database and removes it from the list, then deletes that task's rows in the table chosen by its
 * task type string. The task, adapter and row position are read from the package-visible fields of
 * the LongClickListener passed in.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.greendao.ContactEntityDao;
import com.brilavio.lubantuoke.greendao.MessageSendEntityDao;
import com.brilavio.lubantuoke.greendao.WechatAddEntityDao;

import app.data.LocalDataManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final LongClickListener listener;

    public DeleteConfirmListener(LongClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The task row is deleted before its child rows. The same entity object is still read
        // below for its type and id.
        LocalDataManager.getInstance().daoSession.taskEntityDao.delete(listener.entity);
        // The position is the index captured when the row was bound in
        // ListAdapter.onBindItemHolder.
        listener.adapter.remove(listener.position);

        // Child rows are matched on Task_id equal to the task's id. A type not listed here deletes
        // only the task row.
        if ("add_contact".equals(listener.entity.getTask_type())){
            //导入通讯录任务
            long taskId = listener.entity.getId();
            AbstractDao dao = LocalDataManager.getInstance().daoSession.contactEntityDao;
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where(ContactEntityDao.Properties.Task_id.eq(taskId));
            // The descending Create_time order only sets the order of the fetched list. Every row
            // with this task id is deleted either way.
            queryBuilder.orderDesc(ContactEntityDao.Properties.Create_time);
            // The fetched rows are deleted in one transaction. An empty list deletes nothing.
            dao.deleteInTx(queryBuilder.list());

        }else if ("add_wechat".equals(listener.entity.getTask_type())){
            //自动加微信任务
            long taskId = listener.entity.getId();
            AbstractDao dao = LocalDataManager.getInstance().daoSession.wechatAddEntityDao;
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where(WechatAddEntityDao.Properties.Task_id.eq(taskId));
            queryBuilder.orderDesc(WechatAddEntityDao.Properties.Create_time);
            dao.deleteInTx(queryBuilder.list());

        }else if ("auto_dial".equals(listener.entity.getTask_type())){
            // 自动外呼任务
            LocalDataManager.getInstance().deleteRecordsByTask(listener.entity.getId());

        }else if ("dial_back".equals(listener.entity.getTask_type())){
            // 电话回拨任务
            LocalDataManager.getInstance().deleteRecordsByTask(listener.entity.getId());

        }else if ("send_message".equals(listener.entity.getTask_type())){
            //短信发送任务
            long taskId = listener.entity.getId();
            AbstractDao dao = LocalDataManager.getInstance().daoSession.messageSendEntityDao;
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where(MessageSendEntityDao.Properties.Task_id.eq(taskId));
            queryBuilder.orderDesc(MessageSendEntityDao.Properties.Create_time);
            dao.deleteInTx(queryBuilder.list());
        }
    }
}
