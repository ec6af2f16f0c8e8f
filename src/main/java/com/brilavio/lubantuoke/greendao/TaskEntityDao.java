/*
 * Maps TaskEntity to the TASK_ENTITY SQLite table through greenDAO's AbstractDao. createTable and
 * dropTable run DDL, the bindValues overloads copy fields into prepared insert and update
 * statements, and readKey and readEntity rebuild entities from cursor rows. updateKeyAfterInsert
 * stores the new row id on the entity, which getKey and hasKey then report. The Properties
 * ordinals, DDL columns, bind indexes and cursor offsets share one order.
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
 * DAO for table "TASK_ENTITY".
 */
public class TaskEntityDao extends AbstractDao<TaskEntity, Long> {

    public static final String TABLENAME = "TASK_ENTITY";

    /**
     * Properties of entity TaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor offsets of the columns, with Id as the primary key in
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Task_name = new Property(2, String.class, "task_name", false, "TASK_NAME");
        public final static Property Task_type = new Property(3, String.class, "task_type", false, "TASK_TYPE");
        public final static Property Create_time = new Property(4, String.class, "create_time", false, "CREATE_TIME");
    }


    public TaskEntityDao(DaoConfig config) {
        super(config);
    }

    public TaskEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true an existing table is left alone instead of causing an SQL error;
        // AUTOINCREMENT lets SQLite assign _id when it is not bound, and the other columns accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"TASK_NAME\" TEXT," + // 2: task_name
                "\"TASK_TYPE\" TEXT," + // 3: task_type
                "\"CREATE_TIME\" TEXT);"); // 4: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskEntity entity) {
        // Cleared first because null fields are skipped; without it a reused statement could keep
        // a previous task's name or type.
        stmt.clearBindings();

        // A null id stays unbound so SQLite assigns the key; bind indexes are ordinal plus one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }

        String task_name = entity.getTask_name();
        if (task_name != null) {
            stmt.bindString(3, task_name);
        }

        String task_type = entity.getTask_type();
        if (task_type != null) {
            stmt.bindString(4, task_type);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(5, create_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskEntity entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }

        String task_name = entity.getTask_name();
        if (task_name != null) {
            stmt.bindString(3, task_name);
        }

        String task_type = entity.getTask_type();
        if (task_type != null) {
            stmt.bindString(4, task_type);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(5, create_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TaskEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so entity columns that start later in a row
        // still map; SQL NULL becomes a null field.
        TaskEntity entity = new TaskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // task_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // task_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // create_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TaskEntity entity, int offset) {
        // Overwrites every field of an existing instance in place when the base class reloads it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTask_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTask_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreate_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TaskEntity entity, long rowId) {
        // Writes the SQLite row id back so the object carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TaskEntity entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskEntity entity) {
        // A null id means not yet stored, deciding insert versus update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the in-place readEntity overload refresh existing instances.
        return true;
    }

}
