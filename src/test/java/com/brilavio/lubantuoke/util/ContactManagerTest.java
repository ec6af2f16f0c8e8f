package com.brilavio.lubantuoke.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.provider.ContactsContract;

import com.android.providers.contacts.ContactsProvider2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.helper.ContactLoadTask;

@RunWith(RobolectricTestRunner.class)
public class ContactManagerTest {

    private static List<ContactManager.Contact> list(Context context) throws InterruptedException {
        Object[] result = new Object[1];
        new ContactLoadTask(ContactManager.getInstance(), context, new ContactManager.ContactListCallback() {
            @Override
            public void onSuccess(Object contacts) {
                result[0] = contacts;
            }

            @Override
            public void onFail(String msg) {
            }
        }).onGranted();
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        return (List<ContactManager.Contact>) result[0];
    }

    @Test
    public void addListAndDeleteAContactThroughTheProvider() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider2.class, ContactsContract.AUTHORITY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences("contact", Context.MODE_PRIVATE).edit().putString("prifix", "A-").commit();
        ContactManager manager = ContactManager.getInstance();

        manager.addContact(activity, "张三", "13800000001");
        List<ContactManager.Contact> contacts = list(activity);
        assertEquals(1, contacts.size());
        assertEquals("A-张三", contacts.get(0).getName());
        assertEquals("13800000001", contacts.get(0).getPhoneStr());

        manager.deleteContactByName(activity, "A-张三");
        assertTrue(list(activity).isEmpty());
    }
}
