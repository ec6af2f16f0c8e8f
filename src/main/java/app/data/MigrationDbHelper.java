/*
 * Upgrades the schema of six entity tables while keeping their rows. First each table that exists
 * is copied into a temporary table named after it with a _TEMP suffix. Then all six tables are
 * dropped and recreated, through the listener stored in MigrationHelper.listenerRef when it can
 * still be read, or else through MigrationHelper.invokeDaoMethod. Finally each temp table's rows
 * are copied back into the new table, only for columns both versions have plus new not-null
 * columns, and the temp table is dropped.
 */
package app.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.brilavio.lubantuoke.greendao.ContactEntityDao;
import com.brilavio.lubantuoke.greendao.DialRecordEntityDao;
import com.brilavio.lubantuoke.greendao.MessageSendEntityDao;
import com.brilavio.lubantuoke.greendao.MessageTemplateEntityDao;
import com.brilavio.lubantuoke.greendao.TaskEntityDao;
import com.brilavio.lubantuoke.greendao.WechatAddEntityDao;

import db.migration.MigrationHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MigrationDbHelper extends TableCreator.OpenHelper {

    public MigrationDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name,null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the six tables with explicit SQL and recreates them through
        // TableCreator.createAllTables; it is stored as a weak reference and read back further
        // down.
        MigrationHelper.RecreateTablesListener helper = new MigrationHelper.RecreateTablesListener() {
            @Override
            public void createAllTables(Database db, boolean ifNotExists) {
                TableCreator.createAllTables(db, ifNotExists);
            }

            @Override
            public void dropAllTables(Database db, boolean ifExists) {
                // With ifExists true the statement becomes DROP TABLE IF EXISTS "CONTACT_ENTITY",
                // so a table that was never created does not stop the drop sequence.
                db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_ENTITY\"");
                db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_RECORD_ENTITY\"");
                db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_SEND_ENTITY\"");
                db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_TEMPLATE_ENTITY\"");
                db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_ENTITY\"");
                db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WECHAT_ADD_ENTITY\"");
            }
        };
        // The same array drives the backup, the fallback drop/create and the restore, so a table
        // added here must also be added to the listener's drop list.
        Class[] daos = new Class[6];
        daos[0] = TaskEntityDao.class;
        daos[1] = ContactEntityDao.class;
        daos[2] = MessageSendEntityDao.class;
        daos[3] = MessageTemplateEntityDao.class;
        daos[4] = WechatAddEntityDao.class;
        daos[5] = DialRecordEntityDao.class;

        MigrationHelper.listenerRef = new WeakReference<>(helper);
        db.getVersion();
        // 在 dropAllTables 之前备份数据
        Database ddb = new StandardDatabase(db);
        for (int i=0; i<daos.length;i++)
        {
            Class clazz = daos[i];
            Database ccc = ddb;
            // DaoConfig supplies the table name and column list that the backup statements below
            // are built from.
            DaoConfig info = new DaoConfig(ccc, clazz);
            String temp = null;
            String tableName = info.tablename;
            // A table absent in the old database gets no temp copy, so nothing is restored into it
            // later.
            if (MigrationHelper.isTableExists(ccc, false, tableName)) {
                try {
                    tableName = info.tablename;
                    temp = tableName + "_TEMP";
                    // Step 1 先删除复制表
                    ccc.execSQL("DROP TABLE IF EXISTS " + temp + ";");
                    // Step 2 用原始表创建一个新的复制表
                    ccc.execSQL("CREATE TEMPORARY TABLE " + temp + " AS SELECT * FROM `" + info.tablename + "`;");
                    // Step 3 拼接原始表的属性名
                    StringBuilder properties = new StringBuilder();
                    // Joins the column names with commas and trims the last one, e.g. _id, NAME
                    // gives "_id,NAME".
                    for (int j = 0; j < info.allColumns.length; j++) {
                        properties.append(info.allColumns[j]);
                        properties.append(",");
                    }
                    if (properties.length() > 0) {
                        properties.deleteCharAt(properties.length() - 1);
                    }
                    properties.toString();
                } catch (SQLException e) {
                    Log.e("MigrationHelper", "【Failed to generate temp table】" + temp, e);
                }
            }
        }
        // When the listener can still be read, its SQL drop/create is used; otherwise
        // invokeDaoMethod is called with the method names "dropTable" and "createTable" and the
        // DAO class array.
        MigrationHelper.RecreateTablesListener helper2 = MigrationHelper.listenerRef != null?MigrationHelper.listenerRef.get():null;
        if(helper2 != null) {
            helper2.dropAllTables(ddb, true);
            helper2.createAllTables(ddb, false);
        } else {
            MigrationHelper.invokeDaoMethod(ddb, "dropTable", true, daos);
            MigrationHelper.invokeDaoMethod(ddb, "createTable", false, daos);
        }
        for (int i=0; i<daos.length;i++)
        {
            Class clazz = daos[i];
            Database ccc = ddb;
            DaoConfig info = new DaoConfig(ccc, clazz);
            String tableName = info.tablename;
            // Rebuilds the same temp name used for the backup, e.g. TASK_ENTITY becomes
            // TASK_ENTITY_TEMP.
            tableName = tableName + "_TEMP";
            if (MigrationHelper.isTableExists(ccc, true, tableName)) {
                try {
                    // get all columns from tempTable, take careful to use the columns list
                    String orgTableName = info.tablename;
                    // newColumns describes the freshly created table and oldColumns the backup, so
                    // comparing them shows what changed.
                    List<MigrationHelper.TableInfo> newColumns = MigrationHelper.TableInfo.getTableInfo(ccc, orgTableName);
                    List<MigrationHelper.TableInfo> oldColumns = MigrationHelper.TableInfo.getTableInfo(ccc, tableName);
                    List<String> cols = new ArrayList<>(newColumns.size());
                    List<String> cdiff = new ArrayList<>(newColumns.size());

                    // get the intersection of two tables' column sets
                    for (MigrationHelper.TableInfo columnInfo : oldColumns) {
                        // Membership is decided by TableInfo's own equality. A matching column
                        // goes into both the target list and the source list under the same
                        // backtick-quoted name.
                        if (newColumns.contains(columnInfo)) {
                            String column = '`' + columnInfo.name + '`';
                            cdiff.add(column);
                            cols.add(column);
                        }
                    }
                    // new not-null columns missing from the temp table are filled with their default value
                    for (MigrationHelper.TableInfo columnInfo : newColumns) {
                        // A new not-null column the backup lacks would break the insert, so it is
                        // given a literal value: a default of 0 yields '0' AS `STATUS`, and no
                        // default yields '' AS `STATUS`.
                        if (columnInfo.notNull && !oldColumns.contains(columnInfo)) {
                            cdiff.add('`' + columnInfo.name + '`');
                            String value;
                            if (columnInfo.defaultValue != null) {
                                value = "'" + columnInfo.defaultValue + "' AS ";
                            } else {
                                value = "'' AS ";
                            }
                            cols.add(value + '`' + columnInfo.name + '`');
                        }
                    }

                    // With no columns to copy the insert is skipped, but the temp table is still
                    // dropped below.
                    if (cdiff.size() != 0) {
                        // REPLACE INTO lets a row whose key already exists in the new table
                        // overwrite it instead of aborting, e.g. REPLACE INTO `TASK_ENTITY`
                        // (`_id`,`NAME`) SELECT `_id`,`NAME` FROM TASK_ENTITY_TEMP.
                        ccc.execSQL("REPLACE INTO `" + orgTableName + "` (" +
                                TextUtils.join(",", cdiff) + ") SELECT " +
                                TextUtils.join(",", cols) + " FROM " + tableName + ";");
                    }

                    // Step 3 删除 tempTable 来释放空间
                    ccc.execSQL("DROP TABLE " + tableName);
                } catch (SQLException e) {
                    // The error is logged and the remaining tables are still restored.
                    Log.e("MigrationHelper", "\u3010Failed to restore data from temp table \u3011" + tableName, e);
                }
            }
        }
    }
}
