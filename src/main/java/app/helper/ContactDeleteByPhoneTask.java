/*
 * Deletes address-book contacts matched by phone number once contacts permission is granted. On a
 * background executor, each number is looked up in the contacts data table to find a display name.
 * The manager then deletes by that name, and success is reported through the callback on the UI
 * thread.
 */
package app.helper;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.common.ToastUtil;
import base.permission.PermissionCallback;
import app.common.log.Logger;
import app.common.util.ThreadUtil2;

import com.brilavio.lubantuoke.util.ContactManager;
import com.brilavio.lubantuoke.util.ContactManager.Contact;
import com.brilavio.lubantuoke.util.ContactManager.ContactListCallback;

import java.util.List;

public class ContactDeleteByPhoneTask implements PermissionCallback {
    public final ContactManager manager;
    public final List<Contact> contacts;
    public final Activity activity;
    public final ContactListCallback callback;

    public ContactDeleteByPhoneTask(ContactManager manager, List<Contact> contacts, Activity activity, ContactListCallback callback) {
        this.manager = manager;
        this.contacts = contacts;
        this.activity = activity;
        this.callback = callback;
    }



    /**
     * This checks callback for null before reporting the denial.
     */
    @Override
    public void onDenied() {
        ToastUtil.showToast("没有赋予读写联系人权限请, 无法删除联系人");
        if (callback != null) {
            callback.onFail("没有赋予读写联系人权限请, 无法删除联系人");
        }
    }

    @Override
    public void onGranted() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                for (Contact contact: contacts) {
                    // Null contacts and contacts whose phone field is null are skipped; the
                    // numbers actually searched come from getPhones.
                    if (contact == null || contact.phone == null) {
                        continue;
                    }
                    String[] phones = contact.getPhones();
                    for (String phone : phones) {
                        try {
                            // 按号码查出联系人姓名，再按姓名删除
                            Uri uri = ContactsContract.Data.CONTENT_URI;
                            // The selection matches data1 across every kind of data row, and only
                            // the first matching row is used, so one number leads to at most one
                            // deletion call.
                            Cursor cursor = activity.getContentResolver()
                                    .query(uri, new String[]{"_id", "display_name"}, "data1 =?", new String[]{phone},
                                            null);
                            if (cursor.moveToFirst()) {
                                int id = cursor.getInt(0);
                                String name = cursor.getString(1);
                                Logger.log("id:" + id + ", name:" + name);
                                // Deletion goes by the looked-up name, not by id; the id is only
                                // logged.
                                manager.deleteContactByName(activity, name);
                            }
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Success is reported after all numbers are tried, however many lookups matched.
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
    }
}
