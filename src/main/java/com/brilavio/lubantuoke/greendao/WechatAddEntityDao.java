/*
 * Maps WechatAddEntity objects to and from the WECHAT_ADD_ENTITY SQLite table for greenDAO.
 * createTable and dropTable manage the table, bindValues writes an entity's fields into an insert
 * or update statement, and readEntity and readKey turn a cursor row back into an entity or its
 * key. Every method relies on one column order: id, task id, name, phone, status, creation time.
 * The Properties ordinals follow the same order, so changing a column means changing all of these
 * methods together.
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
 * DAO for table "WECHAT_ADD_ENTITY".
 */
public class WechatAddEntityDao extends AbstractDao<WechatAddEntity, Long> {

    public static final String TABLENAME = "WECHAT_ADD_ENTITY";

    /**
     * Properties of entity WechatAddEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the shared order, and the true flag marks
         * "_id" as the key; these ordinals must match the offsets that readEntity reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Task_id = new Property(1, Long.class, "task_id", false, "TASK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property Create_time = new Property(5, String.class, "create_time", false, "CREATE_TIME");
    }


    public WechatAddEntityDao(DaoConfig config) {
        super(config);
    }

    public WechatAddEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS ...", so running
        // it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite hand out row ids that are not reused after a delete.
        db.execSQL("CREATE TABLE " + constraint + "\"WECHAT_ADD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" INTEGER," + // 1: task_id
                "\"NAME\" TEXT," + // 2: name
                "\"PHONE\" TEXT," + // 3: phone
                "\"STATUS\" INTEGER," + // 4: status
                "\"CREATE_TIME\" TEXT);"); // 5: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WECHAT_ADD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WechatAddEntity entity) {
        // The statement can be reused between entities, so old bindings are cleared first; a
        // skipped null field then leaves its parameter NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1, so column n of the order is bound at n + 1; an
            // unbound, null id lets SQLite assign a new key on insert.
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

        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status goes through bindLong, because statements bind whole numbers only
            // as long values.
            stmt.bindLong(5, status);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WechatAddEntity entity) {
        // Does the same binding as the method above, but for a raw Android SQLiteStatement; the
        // two methods must stay in step.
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

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at offset itself; a NULL column reads back
        // as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WechatAddEntity readEntity(Cursor cursor, int offset) {
        // Column n is read from offset + n; the isNull checks turn NULL columns into null fields,
        // where getLong or getInt alone would give 0.
        WechatAddEntity entity = new WechatAddEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // task_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // create_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WechatAddEntity entity, int offset) {
        // Fills an entity the caller already has instead of making a new one; every field is
        // overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTask_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(WechatAddEntity entity, long rowId) {
        // After an insert the entity takes the new row id, so later updates or deletes of the same
        // object find its row. For example, inserting an entity with a null id into a new table
        // gives rowId 1, and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WechatAddEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WechatAddEntity entity) {
        // An entity that was never inserted, or was built with a null id, counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity, keyed by its id.
        return true;
    }

}
