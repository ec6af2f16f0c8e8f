/*
 * Builds an older schema by hand with two tables and one row in each. It then runs
 * MigrationDbHelper.onUpgrade from version 1 to 2 on that open handle and opens a session through
 * TableCreator to check the result. The assertions require that old rows keep their values, that a
 * new column reads as a default or null on them, and that the new template table exists and
 * accepts rows. The rows must be inserted before the upgrade runs, or the test would not show that
 * data survives it.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.MessageTemplateEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTestBase;

public class MigrationDbHelperTest extends AppTestBase {

    @Test
    public void olderSchemaKeepsItsRowsAndGetsTheNewColumnsAndTables() {
        Context context = RuntimeEnvironment.getApplication();
        // The database lives in the Robolectric application's private storage, and the same handle
        // is passed to onUpgrade below.
        SQLiteDatabase db = context.openOrCreateDatabase("old.db", Context.MODE_PRIVATE, null);
        // an older schema: no IS_CONTACTED, no TYPE, no template table
        db.execSQL("CREATE TABLE \"CONTACT_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"CONTACT_NAME\" TEXT,\"CONTACT_PHONE\" TEXT,\"CREATE_TIME\" TEXT);");
        db.execSQL("CREATE TABLE \"DIAL_RECORD_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"NAME\" TEXT,\"PHONE\" TEXT,\"DURATION\" INTEGER,\"DATETIME\" TEXT,\"CREATE_TIME\" TEXT);");
        // Only the columns the old schema has are filled, and CREATE_TIME stays null, so the
        // migration must carry rows that hold nulls.
        db.execSQL("INSERT INTO CONTACT_ENTITY (TASK_ID, CONTACT_NAME, CONTACT_PHONE) VALUES (?, ?, ?)", new Object[]{3, "张三", "13800000001;"});
        db.execSQL("INSERT INTO DIAL_RECORD_ENTITY (TASK_ID, PHONE, DURATION) VALUES (?, ?, ?)", new Object[]{3, "13800000002", 20});

        // onUpgrade is called directly with versions 1 and 2, so the version stored in the file
        // plays no part in whether the migration runs.
        new MigrationDbHelper(context, "old.db", null).onUpgrade(db, 1, 2);

        AppDaoSession session = new TableCreator(db).newSession();
        ContactEntity contact = session.contactEntityDao.loadAll().get(0);
        assertEquals("张三", contact.getContact_name());
        // The old row never had IS_CONTACTED, so this passes only if the migrated column yields
        // false for existing rows.
        assertFalse(contact.getIs_contacted());
        DialRecordEntity record = session.dialRecordEntityDao.loadAll().get(0);
        assertEquals(20, (int) record.getDuration());
        // TYPE, unlike the contact flag, stays null on the record that existed before the upgrade.
        assertNull(record.getType());
        // Inserting one template and loading exactly one back proves the upgrade created a usable
        // template table.
        MessageTemplateEntity template = new MessageTemplateEntity();
        template.setTemplate_name("问候");
        session.messageTemplateEntityDao.insert(template);
        assertEquals(1, session.messageTemplateEntityDao.loadAll().size());
    }
}
