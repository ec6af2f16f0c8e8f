/*
 * Tests the contact flows against ContactsProvider2, which is registered under the contacts
 * authority before each test with read and write permissions granted. phoneBook turns every phone
 * row, sorted by number, into one list string, so each assertion compares the whole phone book.
 * The first test saves a dial task's contacts and imports them with a name prefix taken from the
 * contact preferences. It then waits for the contacted flags and for the screen to reload. The
 * other two tests add contacts through ContactManager and delete them from two different manager
 * screens.
 */
package com.brilavio.lubantuoke.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.CheckBox;

import com.android.providers.contacts.ContactsProvider2;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.ui.ContactManagerActivity;
import com.brilavio.lubantuoke.util.ContactManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.data.LocalDataManager;
import testutil.AppTestBase;
import testutil.Outcome;
import testutil.Users;

/** The add-to-contacts task and the contact manager, against the phone's contacts provider. */
public class ContactTaskTest extends AppTestBase {

    @Before
    public void setUpContacts() {
        // Registering the provider gives the content resolver a contacts store, and the permission
        // grant lets app code read and write it.
        Robolectric.setupContentProvider(ContactsProvider2.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    /** Display name and number of every phone row of the provider. */
    private static String phoneBook() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{"display_name", "data1"}, null, null, "data1")) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + " " + c.getString(1));
            }
        }
        // List.toString gives "[a, b]", or "[]" when there are no rows.
        return rows.toString();
    }

    @Test
    public void importWritesTheTaskContactsIntoThePhoneBook() throws Exception {
        Users.becomeVip(Users.logIn("13900000021"));
        // The import reads the name prefix from this preference file under the key prifix; commit
        // writes it synchronously before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("contact", Context.MODE_PRIVATE).edit().putString("prifix", "客户-").commit();
        long taskId = LocalDataManager.getInstance().addDialTask("南京 五金", "add_contact");
        List<ContactEntity> contacts = new ArrayList<>();
        // Phones are ';'-terminated lists, and the second contact has two, so the import yields
        // three phone rows.
        for (String[] c : new String[][]{{"王五", "13800000071;"}, {"赵六", "13800000072;025-88886666;"}}) {
            ContactEntity e = new ContactEntity();
            e.setTask_id(taskId);
            e.setContact_name(c[0]);
            e.setContact_phone(c[1]);
            e.setIs_contacted(false);
            contacts.add(e);
        }
        Outcome<Object> saved = new Outcome<>();
        LocalDataManager.getInstance().saveContacts(contacts, saved);
        // Waiting on the outcome makes sure the contacts are saved before the screen loads them.
        saved.get();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactAddTaskActivity.class).putExtra("extra_task_id", taskId);
        ContactAddTaskActivity activity = Robolectric.buildActivity(ContactAddTaskActivity.class, intent).setup().get();
        await("contacts", () -> activity.adapter.getItemCount() == 2);
        ((CheckBox) activity.findViewById(R.id.checkbox_select_all)).setChecked(true);
        activity.findViewById(R.id.btn_add_contact).performClick();
        // The positive button confirms the import dialog.
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        await("marked contacted", () -> LocalDataManager.getInstance().daoSession.contactEntityDao.loadAll()
                .stream().allMatch(ContactEntity::getIs_contacted));
        // the screen reloads its list once the sync is through
        await("list reloaded", () -> !activity.progressDialog.isShowing());
        // Sorted by number, the landline starting with 0 comes first, and each name carries the
        // prefix set above.
        assertEquals("[客户-赵六 025-88886666, 客户-王五 13800000071, 客户-赵六 13800000072]", phoneBook());
    }

    @Test
    public void contactManagerListsThePhoneBookAndDeletesAContact() throws Exception {
        Users.logIn("13900000022");
        Context app = RuntimeEnvironment.getApplication();
        ContactManager.getInstance().addContact(app, "张三", "13800000081");
        ContactManager.getInstance().addContact(app, "李四", "13800000082");

        ContactManagerActivity activity = Robolectric.buildActivity(ContactManagerActivity.class).setup().get();
        await("contacts", () -> activity.adapter.dataList.size() == 2 && activity.recyclerView.recyclerView.getChildCount() >= 2);
        // The provider's order is not fixed, so the row to delete is chosen by name.
        int index = "李四".equals(activity.adapter.dataList.get(0).getName()) ? 0 : 1;
        // findViewHolderForAdapterPosition needs the row laid out, which is why the wait also
        // required at least two children.
        activity.recyclerView.recyclerView.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.tv_delete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        await("row removed", () -> activity.adapter.dataList.size() == 1);
        assertEquals("张三", activity.adapter.dataList.get(0).getName());
        assertEquals("[张三 13800000081]", phoneBook());
    }

    @Test
    public void selectedContactsAreDeletedTogether() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ContactManager.getInstance().addContact(app, "张三", "13800000083");
        ContactManager.getInstance().addContact(app, "李四", "13800000084");

        // A second ContactManagerActivity, from another package, offers select-all and deletes the
        // selected contacts in one batch.
        com.privevia.assemble.contact.ContactManagerActivity activity =
                Robolectric.buildActivity(com.privevia.assemble.contact.ContactManagerActivity.class).setup().get();
        await("contacts", () -> activity.contactList != null);
        activity.selectAllText.performClick();
        activity.confirmButton.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        // The toast reports how many contacts were deleted, 2 here, and the phone book is then
        // empty.
        await("deleted", () -> "已删除 2 个联系人".equals(toast()));
        assertEquals("[]", phoneBook());
    }
}
