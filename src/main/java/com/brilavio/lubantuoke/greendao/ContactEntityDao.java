/*
 * Maps ContactEntity to the table CONTACT_ENTITY for greenDAO. createTable defines six columns,
 * and the Property indexes, the bind methods and the readers all rely on their order. Adding or
 * reordering a column must therefore change all of them together. Binding skips null values,
 * reading turns SQL NULL back into null, and the key is the _id row id, which is written back into
 * the entity after insert.
 */
package com.brilavio.lubantuoke.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.data.AppDaoSession;

/**
 * DAO for table "CONTACT_ENTITY".
 */
public class ContactEntityDao extends AbstractDao<ContactEntity, Long> {

    public static final String TABLENAME = "CONTACT_ENTITY";

    /**
     * Properties of entity ContactEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by true. The last argument is the column name, so
         * queries built from these properties use "_id", not "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Task_id = new Property(1, Long.class, "task_id", false, "TASK_ID");
        public final static Property Contact_name = new Property(2, String.class, "contact_name", false, "CONTACT_NAME");
        public final static Property Contact_phone = new Property(3, String.class, "contact_phone", false, "CONTACT_PHONE");
        public final static Property Is_contacted = new Property(4, boolean.class, "is_contacted", false, "IS_CONTACTED");
        public final static Property Create_time = new Property(5, String.class, "create_time", false, "CREATE_TIME");
    }


    public ContactEntityDao(DaoConfig config) {
        super(config);
    }

    public ContactEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists lets a repeated call succeed when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" INTEGER," + // 1: task_id
                "\"CONTACT_NAME\" TEXT," + // 2: contact_name
                "\"CONTACT_PHONE\" TEXT," + // 3: contact_phone
                "\"IS_CONTACTED\" INTEGER NOT NULL ," + // 4: is_contacted
                "\"CREATE_TIME\" TEXT);"); // 5: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactEntity entity) {
        // The statement is reused across entities, so clearing it stops a null field from keeping
        // the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // When left unbound, _id is NULL, so SQLite assigns the next AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id);
        }

        String contact_name = entity.getContact_name();
        if (contact_name != null) {
            stmt.bindString(3, contact_name);
        }

        String contact_phone = entity.getContact_phone();
        if (contact_phone != null) {
            stmt.bindString(4, contact_phone);
        }
        // Booleans are stored as 1 or 0 and always bound, matching the NOT NULL column.
        stmt.bindLong(5, entity.getIs_contacted() ? 1L: 0L);

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactEntity entity) {
        // The same binding for the platform SQLiteStatement; the two overloads must stay
        // identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id);
        }

        String contact_name = entity.getContact_name();
        if (contact_name != null) {
            stmt.bindString(3, contact_name);
        }

        String contact_phone = entity.getContact_phone();
        if (contact_phone != null) {
            stmt.bindString(4, contact_phone);
        }
        stmt.bindLong(5, entity.getIs_contacted() ? 1L: 0L);

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so column 0 is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow column order. is_contacted is read as a short and compared with 0,
        // so any non-zero value counts as true.
        ContactEntity entity = new ContactEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // task_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contact_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contact_phone
            cursor.getShort(offset + 4) != 0, // is_contacted
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // create_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactEntity entity, int offset) {
        // Fills an existing object in place, following the same rules as the readEntity that
        // constructs one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTask_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContact_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContact_phone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_contacted(cursor.getShort(offset + 4) != 0);
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactEntity entity, long rowId) {
        // rowId is the id SQLite has just assigned; storing it lets later updates and deletes find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactEntity entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows this DAO to update rows that are already stored.
        return true;
    }

}
