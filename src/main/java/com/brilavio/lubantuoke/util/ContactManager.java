/*
 * Adds contacts to and deletes them from the device contacts through a lazily created singleton.
 * addContact inserts an empty raw contact, then a name row and an optional phone row, both
 * pointing at its id. Contact is a plain holder whose numbers share one string.
 */
package com.brilavio.lubantuoke.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.brilavio.lubantuoke.app.MyApp;

/**
 * 手机通讯录：添加、按姓名删除联系人，通讯录前缀
 */
public class ContactManager {

    public static volatile ContactManager instance;

    public static ContactManager getInstance() {
        if (instance == null) {
            synchronized (ContactManager.class) {
                if (instance == null) {
                    instance = new ContactManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加到通讯录的联系人姓名前缀，在设置里修改（store "contact"，key "prifix"）
     */
    public String getPrefix() {
        // Read fresh on every call, so a changed prefix applies to the next add. An unset prefix
        // leaves the name unchanged.
        return MyApp.context.getSharedPreferences("contact", Context.MODE_PRIVATE).getString("prifix", "");
    }

    /**
     * 添加一个联系人（姓名带前缀）到手机通讯录
     */
    public void addContact(Context context, String name, String phone) {
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // The raw contact must exist first because both data rows need its id. A null insert
            // result fails in parseId and lands in the catch.
            long rawContactId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values));
            values.put("raw_contact_id", rawContactId);
            values.put("mimetype", "vnd.android.cursor.item/name");
            // In a name row data2 is the given name, so the prefix is prepended there.
            values.put("data2", getPrefix() + name);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            if (!TextUtils.isEmpty(phone)) {
                // values still holds the name row's keys, so it is cleared before the phone row
                // reuses it.
                values.clear();
                values.put("raw_contact_id", rawContactId);
                values.put("mimetype", "vnd.android.cursor.item/phone_v2");
                values.put("data1", phone);
                // In a phone row data2 is the number's type; 2 is the platform's mobile type.
                values.put("data2", 2);
                resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            }
        } catch (Exception e) {
            // Failures are only printed; the caller gets no sign that the contact was not added.
            e.printStackTrace();
        }
    }

    /**
     * 删除手机通讯录中显示名为 name 的联系人
     */
    public void deleteContactByName(Activity activity, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            // Removes every raw contact whose display name matches exactly, so all duplicates go
            // at once.
            activity.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, "display_name=?", new String[]{name});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通讯录联系人；多个号码以 ";" 连接保存在 phone 中
     */
    public static class Contact {
        public String name;
        public String phone;
        public boolean select;

        public Contact(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        public Contact(String name, String[] phones) {
            this.name = name;
            // Numbers are joined with ";", so {"a","b"} is stored as "a;b". A null array leaves
            // phone null.
            this.phone = phones == null ? null : TextUtils.join(";", phones);
        }

        public String getName() {
            return name;
        }

        public String getPhoneStr() {
            return phone;
        }

        public String[] getPhones() {
            // Splits the joined string back apart. An empty phone gives one empty string rather
            // than an empty array.
            return phone == null ? null : phone.split(";");
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public interface ContactListCallback {
        void onSuccess(Object result);

        void onFail(String msg);
    }
}
