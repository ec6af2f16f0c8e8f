/*
 * Background task that turns loaded message send entities into row wrappers for the message send
 * screen. It copies each entity into a wrapper off the UI thread, then posts to the UI thread to
 * dismiss the loading dialog and give the list to the adapter.
 */
package app.task.listener;

import com.brilavio.lubantuoke.greendao.MessageSendEntity;
import com.brilavio.lubantuoke.ui.task.MessageSendCallback;
import com.brilavio.lubantuoke.ui.task.MessageSendTaskActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ThreadUtil2;

public class MessageSendCopyTask implements Runnable {

    public final MessageSendCallback owner;
    public final List entities;

    public MessageSendCopyTask(MessageSendCallback callback, List entities) {
        owner = callback;
        this.entities = entities;
    }

    @Override
    public void run() {
        List<MessageSendTaskActivity.MessageSendEntityWraper> wrapers = new ArrayList<>();
        for (MessageSendEntity e : (List<MessageSendEntity>) entities
        ) {
            // The wrapper is an inner class, so it needs the activity instance to be created; the
            // object returned by copy is the one added to the list.
            MessageSendTaskActivity.MessageSendEntityWraper wraper = owner.activity.new MessageSendEntityWraper();
            wraper = wraper.copy(e);
            wrapers.add(wraper);
        }
        List<MessageSendTaskActivity.MessageSendEntityWraper> finalWrapers = wrapers;
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.activity.loadingDialog.dismiss();
                owner.activity.adapter.setDataList(finalWrapers);
            }
        });
    }
}
