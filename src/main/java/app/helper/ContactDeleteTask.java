/*
 * Deletes address-book contacts by name once contacts permission is granted, running the deletions
 * on a background executor and reporting the result through the callback on the UI thread.
 */
package app.helper;

import android.app.Activity;

import app.common.ToastUtil;
import base.permission.PermissionCallback;
import app.common.util.ThreadUtil2;

import com.brilavio.lubantuoke.util.ContactManager;
import com.brilavio.lubantuoke.util.ContactManager.Contact;
import com.brilavio.lubantuoke.util.ContactManager.ContactListCallback;

import java.util.List;

public class ContactDeleteTask implements PermissionCallback {
    public final ContactManager manager;
    public final List<Contact> contacts;
    public final ContactListCallback callback;
    public final Activity activity;

    /**
     * In this constructor the callback comes before the activity, unlike the constructors of the
     * other contact tasks.
     */
    public ContactDeleteTask(ContactManager manager, List<Contact> needDeleteList, ContactListCallback callback, Activity activity) {
        this.manager = manager;
        this.contacts = needDeleteList;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        ToastUtil.showToast("没有赋予读写联系人权限请, 无法删除联系人");
        if (callback != null) {
            callback.onFail("没有赋予读写联系人权限请, 无法删除联系人");
        }
    }

    @Override
    public void onGranted() {
        // A null or empty list fails at once on the calling thread, with no background work.
        if (contacts != null && contacts.size() != 0) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    for (Contact contact : contacts) {
                        // Each contact is removed by name alone through the manager; no exception
                        // is caught here, so a throw stops the loop and onSuccess is never posted.
                        manager.deleteContactByName(activity, contact.getName());
                    }
                    ThreadUtil2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(new Object());
                            }
                        }
                    });
                }
            };
            ThreadUtil2.executor.execute(task);
        } else {
            if (callback != null) {
                callback.onFail("要删除的列表为空");
            }
        }
    }
}
