/*
 * Maps DialRecordEntity to the DIAL_RECORD_ENTITY SQLite table through greenDAO's AbstractDao. The
 * static createTable and dropTable run DDL, the two bindValues overloads copy an entity's fields
 * into a prepared insert or update statement, and readKey and both readEntity methods rebuild
 * entities from cursor rows. After an insert, updateKeyAfterInsert puts the new row id on the
 * entity, and getKey and hasKey report that id to the base class. Column order is shared by
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets, so all four must
 * change together.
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
 * DAO for table "DIAL_RECORD_ENTITY".
 */
public class DialRecordEntityDao extends AbstractDao<DialRecordEntity, Long> {

    public static final String TABLENAME = "DIAL_RECORD_ENTITY";

    /**
     * Properties of entity DialRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are the column positions in CREATE TABLE and the cursor offsets read
         * below; only Id is flagged as primary key, and it lives in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Task_id = new Property(1, Long.class, "task_id", false, "TASK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Duration = new Property(4, Integer.class, "duration", false, "DURATION");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property Datetime = new Property(6, String.class, "datetime", false, "DATETIME");
        public final static Property Create_time = new Property(7, String.class, "create_time", false, "CREATE_TIME");
    }


    public DialRecordEntityDao(DaoConfig config) {
        super(config);
    }

    public DialRecordEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database does nothing instead of failing. AUTOINCREMENT lets SQLite pick the
        // key when id is left unbound, and every other column is nullable to match the wrapper
        // field types.
        db.execSQL("CREATE TABLE " + constraint + "\"DIAL_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" INTEGER," + // 1: task_id
                "\"NAME\" TEXT," + // 2: name
                "\"PHONE\" TEXT," + // 3: phone
                "\"DURATION\" INTEGER," + // 4: duration
                "\"TYPE\" INTEGER," + // 5: type
                "\"DATETIME\" TEXT," + // 6: datetime
                "\"CREATE_TIME\" TEXT);"); // 7: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialRecordEntity entity) {
        // Bindings are cleared first because null fields are skipped below; without this a reused
        // statement would keep the previous entity's value, for example a stale name from the last
        // insert.
        stmt.clearBindings();

        // Bind indexes are 1-based, so each column binds at its Properties ordinal plus one; a
        // null id stays unbound and SQLite assigns the next key.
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

        Integer duration = entity.getDuration();
        if (duration != null) {
            // The Integer duration and type widen to long for binding; a null leaves the column
            // NULL.
            stmt.bindLong(5, duration);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }

        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(7, datetime);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(8, create_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DialRecordEntity entity) {
        // Same binding as the DatabaseStatement overload, here for a plain Android
        // SQLiteStatement; the two must change together.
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

        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(5, duration);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }

        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(7, datetime);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(8, create_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DialRecordEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so rows whose entity columns start
        // later, as in a joined query, still map correctly; SQL NULL becomes a null field rather
        // than 0 or an empty string.
        DialRecordEntity entity = new DialRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // task_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // datetime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // create_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DialRecordEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, which the base class uses when
        // it reloads an entity it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTask_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDatetime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreate_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(DialRecordEntity entity, long rowId) {
        // Writes the SQLite row id back so the caller's object carries its key; the first insert
        // into a new empty table gets rowId 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DialRecordEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DialRecordEntity entity) {
        // A null id means the entity has not been inserted; the base class uses this to choose
        // between insert and update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the in-place readEntity overload to refresh existing instances.
        return true;
    }

}
