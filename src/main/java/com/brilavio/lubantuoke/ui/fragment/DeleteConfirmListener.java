package com.brilavio.lubantuoke.ui.fragment;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.greendao.ContactEntityDao;
import com.brilavio.lubantuoke.greendao.MessageSendEntityDao;
import com.brilavio.lubantuoke.greendao.WechatAddEntityDao;

import app.data.LocalDataManager;

import i.d.a.a_2;
import i.d.a.i.g_2;

/**
 * Runs after the user confirms a delete. It removes the task row and then the records tied to it,
 * chosen by the task's type.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final LongClickListener listener;

    public DeleteConfirmListener(LongClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The task itself is removed first. Its type and id are still read from the in-memory
        // entity afterwards to find its child records.
        LocalDataManager.getInstance().daoSession.taskEntityDao.e(listener.entity);
        listener.adapter.h(listener.position);

        if ("add_contact".equals(listener.entity.getTask_type())){
            //导入通讯录任务
            long taskId = listener.entity.getId();
            a_2 dao = LocalDataManager.getInstance().daoSession.contactEntityDao;
            g_2 queryBuilder = new g_2<>(dao);
            // Child rows are selected by their Task_id against the deleted task's id, so rows of
            // other tasks are kept.
            queryBuilder.f(ContactEntityDao.Properties.Task_id.a(taskId));
            queryBuilder.e(" DESC", ContactEntityDao.Properties.Create_time);
            dao.g(queryBuilder.d());

        }else if ("add_wechat".equals(listener.entity.getTask_type())){
            //自动加微信任务
            long taskId = listener.entity.getId();
            a_2 dao = LocalDataManager.getInstance().daoSession.wechatAddEntityDao;
            g_2 queryBuilder = new g_2<>(dao);
            queryBuilder.f(WechatAddEntityDao.Properties.Task_id.a(taskId));
            queryBuilder.e(" DESC", WechatAddEntityDao.Properties.Create_time);
            dao.g(queryBuilder.d());

        }else if ("auto_dial".equals(listener.entity.getTask_type())){
            // 自动外呼任务
            LocalDataManager.getInstance().deleteRecordsByTask(listener.entity.getId());

        }else if ("dial_back".equals(listener.entity.getTask_type())){
            // 电话回拨任务
            LocalDataManager.getInstance().deleteRecordsByTask(listener.entity.getId());

        }else if ("send_message".equals(listener.entity.getTask_type())){
            //短信发送任务
            long taskId = listener.entity.getId();
            a_2 dao = LocalDataManager.getInstance().daoSession.messageSendEntityDao;
            g_2 queryBuilder = new g_2<>(dao);
            queryBuilder.f(MessageSendEntityDao.Properties.Task_id.a(taskId));
            queryBuilder.e(" DESC", MessageSendEntityDao.Properties.Create_time);
            dao.g(queryBuilder.d());
        }
    }
}
