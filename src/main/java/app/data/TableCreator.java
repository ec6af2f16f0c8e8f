/*
 * Registers the six entity DAOs with greenDAO at schema version 1, builds sessions over the shared
 * config map, and holds the SQL that creates all six tables. LocalDataManager wraps a writable
 * database in this class and calls newSession once. The OpenHelper subclass runs createAllTables
 * when the database file is first created.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brilavio.lubantuoke.greendao.ContactEntityDao;
import com.brilavio.lubantuoke.greendao.DialRecordEntityDao;
import com.brilavio.lubantuoke.greendao.MessageSendEntityDao;
import com.brilavio.lubantuoke.greendao.MessageTemplateEntityDao;
import com.brilavio.lubantuoke.greendao.TaskEntityDao;
import com.brilavio.lubantuoke.greendao.WechatAddEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class TableCreator extends AbstractDaoMaster {
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The version 1 here matches the one that TableCreator passes to its superclass.
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(Database db) {
            // false is used because onCreate runs only on a new database, where none of the tables
            // exist yet.
            createAllTables(db, false);
        }
    }

    public TableCreator(SQLiteDatabase db) {
        // Wraps a platform database so the same setup works through greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public TableCreator(Database db) {
        // registerDaoClass reads each DAO's properties into daoConfigMap. AppDaoSession looks up
        // all six by class, so a DAO left out here would leave the session with no config to copy.
        super(db, 1);
        registerDaoClass(ContactEntityDao.class);
        registerDaoClass(DialRecordEntityDao.class);
        registerDaoClass(MessageSendEntityDao.class);
        registerDaoClass(MessageTemplateEntityDao.class);
        registerDaoClass(TaskEntityDao.class);
        registerDaoClass(WechatAddEntityDao.class);
    }

    @Override
    public AppDaoSession newSession() {
        // Session scope caches entities by key, so repeated loads of a row through this session
        // return one object.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AppDaoSession newSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }

    /**
     * With ifNotExists true, each statement skips tables that already exist. With false, an
     * existing table makes execSQL throw, which stops before the later tables are created.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CONTACT_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"CONTACT_NAME\" TEXT,\"CONTACT_PHONE\" TEXT,\"IS_CONTACTED\" INTEGER NOT NULL ,\"CREATE_TIME\" TEXT);");
        // DATETIME and TASK_ID are nullable, which the dial record queries rely on when they split
        // rows by Datetime isNull or isNotNull.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DIAL_RECORD_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"NAME\" TEXT,\"PHONE\" TEXT,\"DURATION\" INTEGER,\"TYPE\" INTEGER,\"DATETIME\" TEXT,\"CREATE_TIME\" TEXT);");
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MESSAGE_SEND_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"NAME\" TEXT,\"PHONE\" TEXT,\"IS_SENDED\" INTEGER NOT NULL ,\"CREATE_TIME\" TEXT);");
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MESSAGE_TEMPLATE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TEMPLATE_NAME\" TEXT,\"TEMPLATE_CONTENT\" TEXT,\"IS_DEFAULT\" INTEGER NOT NULL ,\"CREATE_TIME\" TEXT);");
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TASK_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER,\"TASK_NAME\" TEXT,\"TASK_TYPE\" TEXT,\"CREATE_TIME\" TEXT);");
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"WECHAT_ADD_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TASK_ID\" INTEGER,\"NAME\" TEXT,\"PHONE\" TEXT,\"STATUS\" INTEGER,\"CREATE_TIME\" TEXT);");
    }
}
