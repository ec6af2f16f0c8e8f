/*
 * Receives the result of the query started by MessageSendTaskActivity.loadMessages and routes it
 * back to that activity.
 */
package com.brilavio.lubantuoke.ui.task;

import com.brilavio.lubantuoke.greendao.MessageSendEntity;

import app.data.LocalDataManager;
import app.task.listener.MessageSendCopyTask;
import app.common.ToastUtil;
import app.common.util.ThreadUtil2;

import java.util.List;

public class MessageSendCallback implements LocalDataManager.Callback {
    public final MessageSendTaskActivity activity;

    public MessageSendCallback(MessageSendTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object t) {
        List<MessageSendEntity> result = (List<MessageSendEntity>) t;
        ThreadUtil2.executor.execute(new MessageSendCopyTask(this, result));
    }
}
