/*
 * Builds the list that ContactAddTaskActivity shows. Every ContactEntity in contacts is copied
 * into a new ContactEntityWraper and the elapsed time is logged. Then, on the UI thread, the
 * progress dialog is closed and the adapter receives the new list.
 */
package app.task.listener;

import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;

import app.common.log.Logger;
import app.common.util.ThreadUtil2;

import java.util.ArrayList;
import java.util.List;

public class ContactCopyTask implements Runnable {
    public final ContactAddTaskActivity.LoadCallback task;
    public final List contacts;

    public ContactCopyTask(ContactAddTaskActivity.LoadCallback task, List contacts) {
        this.task = task;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        List<ContactAddTaskActivity.ContactEntityWraper> result = new ArrayList<>();
        long time1 = System.currentTimeMillis();
        List<ContactEntity> tmp = (List<ContactEntity>) contacts;
        for (ContactEntity contactEntity : tmp) {
            // ContactEntityWraper is an inner class, so each wrapper is created through the
            // callback's activity instance; contacts must hold only ContactEntity objects.
            ContactAddTaskActivity.ContactEntityWraper temp = task.activity.new ContactEntityWraper();
            result.add(temp.copy(contactEntity));
        }
        long time2 = System.currentTimeMillis();
        // Integer division reports whole seconds, so 999 ms logs 0 and 2500 ms logs 2.
        Logger.log("检查联系人是否存在于通讯录中 总计耗费：" + (time2 - time1) / 1000 + " 秒");
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is complete before this is posted, so the adapter only ever receives
                // the finished result.
                task.activity.progressDialog.dismiss();
                task.activity.adapter.setDataList(result);
            }
        });
    }
}
