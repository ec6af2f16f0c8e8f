/*
 * Maps MessageSendEntity to the MESSAGE_SEND_ENTITY SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable run the DDL, both bindValues overloads fill insert and update
 * statements, and readKey and the readEntity methods rebuild entities from cursor rows.
 * updateKeyAfterInsert puts the new row id on the entity, which hasKey then reports as stored. The
 * Properties ordinals, CREATE TABLE columns, bind indexes and cursor offsets all follow one column
 * order.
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
 * DAO for table "MESSAGE_SEND_ENTITY".
 */
public class MessageSendEntityDao extends AbstractDao<MessageSendEntity, Long> {

    public static final String TABLENAME = "MESSAGE_SEND_ENTITY";

    /**
     * Properties of entity MessageSendEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's cursor offset; Is_sended uses primitive boolean,
         * unlike the nullable wrapper types of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Task_id = new Property(1, Long.class, "task_id", false, "TASK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Is_sended = new Property(4, boolean.class, "is_sended", false, "IS_SENDED");
        public final static Property Create_time = new Property(5, String.class, "create_time", false, "CREATE_TIME");
    }


    public MessageSendEntityDao(DaoConfig config) {
        super(config);
    }

    public MessageSendEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_SENDED is NOT NULL because the primitive flag is always bound as 0 or 1; the other
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_SEND_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" INTEGER," + // 1: task_id
                "\"NAME\" TEXT," + // 2: name
                "\"PHONE\" TEXT," + // 3: phone
                "\"IS_SENDED\" INTEGER NOT NULL ," + // 4: is_sended
                "\"CREATE_TIME\" TEXT);"); // 5: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_SEND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageSendEntity entity) {
        // Cleared first because null fields are skipped; otherwise a reused statement could keep a
        // previous entity's name or phone.
        stmt.clearBindings();

        // A null id is left unbound so AUTOINCREMENT assigns the key; each bind index is the
        // ordinal plus one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
        // The flag is bound on every call with no null check, true as 1 and false as 0.
        stmt.bindLong(5, entity.getIs_sended() ? 1L: 0L);

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageSendEntity entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement; keep the two
        // in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
        stmt.bindLong(5, entity.getIs_sended() ? 1L: 0L);

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageSendEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; nullable ones turn SQL NULL into null, while
        // is_sended is read as a short and any non-zero value, for example 1, becomes true.
        MessageSendEntity entity = new MessageSendEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // task_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.getShort(offset + 4) != 0, // is_sended
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // create_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageSendEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTask_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without an isNull check because the column is NOT NULL.
        entity.setIs_sended(cursor.getShort(offset + 4) != 0);
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageSendEntity entity, long rowId) {
        // Stores the SQLite row id on the entity so later updates and deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageSendEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageSendEntity entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the in-place readEntity overload refresh existing instances.
        return true;
    }

}
