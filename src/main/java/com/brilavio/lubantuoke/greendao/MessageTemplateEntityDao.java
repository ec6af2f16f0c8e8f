/*
 * Maps MessageTemplateEntity to the MESSAGE_TEMPLATE_ENTITY SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable run the DDL, the bindValues overloads copy fields into
 * insert and update statements, and readKey and readEntity rebuild entities from cursor rows.
 * updateKeyAfterInsert records the new row id on the entity, and hasKey and getKey expose it to
 * the base class. Properties ordinals, DDL columns, bind indexes and cursor offsets share one
 * order and must change together.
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
 * DAO for table "MESSAGE_TEMPLATE_ENTITY".
 */
public class MessageTemplateEntityDao extends AbstractDao<MessageTemplateEntity, Long> {

    public static final String TABLENAME = "MESSAGE_TEMPLATE_ENTITY";

    /**
     * Properties of entity MessageTemplateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor offsets of the columns; only Is_default uses primitive
         * boolean.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Template_name = new Property(1, String.class, "template_name", false, "TEMPLATE_NAME");
        public final static Property Template_content = new Property(2, String.class, "template_content", false, "TEMPLATE_CONTENT");
        public final static Property Is_default = new Property(3, boolean.class, "is_default", false, "IS_DEFAULT");
        public final static Property Create_time = new Property(4, String.class, "create_time", false, "CREATE_TIME");
    }


    public MessageTemplateEntityDao(DaoConfig config) {
        super(config);
    }

    public MessageTemplateEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_DEFAULT is NOT NULL to match the primitive flag, which is always bound; the text
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_TEMPLATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEMPLATE_NAME\" TEXT," + // 1: template_name
                "\"TEMPLATE_CONTENT\" TEXT," + // 2: template_content
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 3: is_default
                "\"CREATE_TIME\" TEXT);"); // 4: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_TEMPLATE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageTemplateEntity entity) {
        // Cleared first because null fields are skipped below; otherwise a reused statement would
        // keep a previous template's name or content.
        stmt.clearBindings();

        // A null id stays unbound so SQLite assigns the key; bind indexes are ordinal plus one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String template_name = entity.getTemplate_name();
        if (template_name != null) {
            stmt.bindString(2, template_name);
        }

        String template_content = entity.getTemplate_content();
        if (template_content != null) {
            stmt.bindString(3, template_content);
        }
        // Always bound: true as 1, false as 0.
        stmt.bindLong(4, entity.getIs_default() ? 1L: 0L);

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(5, create_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageTemplateEntity entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String template_name = entity.getTemplate_name();
        if (template_name != null) {
            stmt.bindString(2, template_name);
        }

        String template_content = entity.getTemplate_content();
        if (template_content != null) {
            stmt.bindString(3, template_content);
        }
        stmt.bindLong(4, entity.getIs_default() ? 1L: 0L);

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
    public MessageTemplateEntity readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal; is_default comes from a short, so a stored
        // 0 gives false and any other value gives true.
        MessageTemplateEntity entity = new MessageTemplateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // template_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // template_content
            cursor.getShort(offset + 3) != 0, // is_default
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // create_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageTemplateEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTemplate_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemplate_content(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check, since the column is NOT NULL.
        entity.setIs_default(cursor.getShort(offset + 3) != 0);
        entity.setCreate_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageTemplateEntity entity, long rowId) {
        // Puts the new row id on the entity and returns the same id boxed.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageTemplateEntity entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageTemplateEntity entity) {
        // A null id means not yet stored, which decides insert versus update in the base class.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the in-place readEntity overload refresh existing instances.
        return true;
    }

}
