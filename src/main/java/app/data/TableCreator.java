package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class TableCreator extends AbstractDaoMaster {
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The schema version is fixed at 1. Existing databases keep their old layout if the
            // tables below change and this number stays the same.
            super(context, name, factory, 1);
        }
    }

    /**
     * With ifNotExists true, tables that already exist are left as they are. With false, an
     * existing table makes its CREATE statement fail.
     */
    public static void createTables(Database db, boolean ifNotExists) {
        // Only the IS_CONTACTED, IS_SENDED and IS_DEFAULT columns are NOT NULL; every other
        // non-key column accepts null.
        db.b("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CONTACT_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"CONTACT_NAME\" TEXT,\"CONTACT_PHONE\" TEXT,\"IS_CONTACTED\" INTEGER NOT NULL ,\"CREATE_TIME\" TEXT);");
        db.b("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DIAL_RECORD_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"NAME\" TEXT,\"PHONE\" TEXT,\"DURATION\" INTEGER,\"TYPE\" INTEGER,\"DATETIME\" TEXT,\"CREATE_TIME\" TEXT);");
        db.b("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MESSAGE_SEND_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"NAME\" TEXT,\"PHONE\" TEXT,\"IS_SENDED\" INTEGER NOT NULL ,\"CREATE_TIME\" TEXT);");
        db.b("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MESSAGE_TEMPLATE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TEMPLATE_NAME\" TEXT,\"TEMPLATE_CONTENT\" TEXT,\"IS_DEFAULT\" INTEGER NOT NULL ,\"CREATE_TIME\" TEXT);");
        db.b("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TASK_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER,\"TASK_NAME\" TEXT,\"TASK_TYPE\" TEXT,\"CREATE_TIME\" TEXT);");
        db.b("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"WECHAT_ADD_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"NAME\" TEXT,\"PHONE\" TEXT,\"STATUS\" INTEGER,\"CREATE_TIME\" TEXT);");
    }
}
