/*
 * Writes a list of contacts into the device address book once contacts permission is granted. The
 * inserts run on a background executor, and the result goes back through the callback on the UI
 * thread. Each contact becomes one raw contact with a name row and one row per phone number.
 */
package app.helper;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.text.TextUtils;

import app.common.ToastUtil;
import base.permission.PermissionCallback;
import app.common.util.ThreadUtil2;

import com.brilavio.lubantuoke.util.ContactManager;
import com.brilavio.lubantuoke.util.ContactManager.Contact;
import com.brilavio.lubantuoke.util.ContactManager.ContactListCallback;

import java.util.List;

public class ContactAddTask implements PermissionCallback {
    public final ContactManager manager;
    public final List<Contact> contacts;
    public final Activity activity;
    public final ContactListCallback callback;

    public ContactAddTask(ContactManager manager, List<Contact> contacts, Activity activity, ContactListCallback callback) {
        this.manager = manager;
        this.contacts = contacts;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Shows a toast and reports the same message through onFail; callback is used here without a
     * null check, so it must be set.
     */
    @Override
    public void onDenied() {
        ToastUtil.showToast("没有赋予读写联系人权限请, 无法批量添加");
        callback.onFail("没有赋予读写联系人权限请, 无法批量添加");
    }

    @Override
    public void onGranted() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                for (Contact contact: contacts) {
                    String name = manager.getPrefix() + contact.getName();
                    String[] phones = contact.getPhones();
                    // Contacts with a null or empty phone array are skipped entirely, so no
                    // name-only entry is created.
                    if (phones != null && phones.length > 0) {
                        try {
                            ContentValues values = new ContentValues();
                            // 先插入一条空的 RawContact，取得它的 id
                            long rawContactId = ContentUris.parseId(activity.getContentResolver()
                                    .insert(ContactsContract.RawContacts.CONTENT_URI, values));
                            // Clearing keeps each data row to its own columns.
                            values.clear();
                            values.put("raw_contact_id", rawContactId);
                            // The name mimetype stores the prefixed name in data2, the given-name
                            // column; for example, prefix "A-" and name "Li" give "A-Li".
                            values.put("mimetype", "vnd.android.cursor.item/name");
                            values.put("data2", name);
                            activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                            values.clear();
                            for (String phone : phones) {
                                if (!TextUtils.isEmpty(phone)) {
                                    values.put("raw_contact_id", rawContactId);
                                    values.put("mimetype", "vnd.android.cursor.item/phone_v2");
                                    values.put("data1", phone);
                                    // data1 holds the number, and the data2 value 2 is the mobile
                                    // phone type; blank entries in phones are skipped.
                                    values.put("data2", 2);
                                    activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                                    values.clear();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // onSuccess is posted after the loop however many inserts failed, with a
                // placeholder object as its result.
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(new Object());
                    }
                });
            }
        };
        ThreadUtil2.executor.execute(task);
    }
}
