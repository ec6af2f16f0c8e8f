/*
 * Reads the device's phone-number entries once contacts permission is granted and hands them to
 * the callback as a list of contacts. The query runs on a background executor, sorted by the
 * localized sort key, and the result is delivered on the UI thread.
 */
package app.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.common.ToastUtil;
import base.permission.PermissionCallback;
import app.common.util.ThreadUtil2;

import com.brilavio.lubantuoke.util.ContactManager;
import com.brilavio.lubantuoke.util.ContactManager.Contact;
import com.brilavio.lubantuoke.util.ContactManager.ContactListCallback;

import java.util.ArrayList;
import java.util.List;

public class ContactLoadTask implements PermissionCallback {
    public final ContactManager manager;
    public final Context context;
    public final ContactListCallback callback;

    public ContactLoadTask(ContactManager manager, Context context, ContactListCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Reports the failure through the callback only; no toast is shown here.
     */
    @Override
    public void onDenied() {
        if (callback != null) {
            callback.onFail("权限问题，无法读取联系人");
        }
    }

    @Override
    public void onGranted() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                final List<Contact> contacts = new ArrayList<>();
                try {
                    // 读取手机联系人，按 sort_key 排序
                    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    // Columns are read by index in the loop below, so this order must stay: index
                    // 1 is the display name and index 2 is the number.
                    String[] projection = {"contact_id", "display_name", "data1", "sort_key"};
                    Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                            "sort_key COLLATE LOCALIZED asc");
                    // A null or empty cursor leaves the list empty, which is still delivered as
                    // success.
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // Each phone row becomes its own Contact, so a person with two numbers
                        // appears twice in the list.
                        for (int i = 0; i < cursor.getCount(); i++) {
                            cursor.moveToPosition(i);
                            cursor.getInt(0);
                            String name = cursor.getString(1);
                            // Only surrounding whitespace is removed, so "13800000000 " becomes
                            // "13800000000".
                            String phone = cursor.getString(2).trim();
                            String.valueOf(ToastUtil.getFirstLetter(name, '#'));
                            contacts.add(new Contact(name, phone));
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(contacts);
                        }
                    }
                });
            }
        };
        ThreadUtil2.executor.execute(task);
    }
}
