package db.migration;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级辅助：临时表备份、重建表时的回调、按 DAO 类反射建表/删表、表结构读取
 */
public final class MigrationHelper {

    public static final String SQLITE_MASTER = "sqlite_master";
    public static final String SQLITE_TEMP_MASTER = "sqlite_temp_master";

    /**
     * 升级时用来删表、建表的回调；为空或已被回收时改用各 DAO 的 dropTable / createTable
     */
    public static WeakReference<RecreateTablesListener> listenerRef;

    /**
     * A single hook for recreating the whole schema. It is held through the WeakReference above,
     * so it does not keep its owner alive.
     */
    public interface RecreateTablesListener {
        void createAllTables(Database db, boolean ifNotExists);

        void dropAllTables(Database db, boolean ifExists);
    }

    /**
     * 对每个 DAO 类调用其静态方法 methodName(Database, boolean)，如 createTable / dropTable
     */
    public static void invokeDaoMethod(Database db, String methodName, boolean isExists, Class... daoClasses) {
        // Null or empty varargs do nothing.
        if (daoClasses == null || daoClasses.length < 1) {
            return;
        }
        // The try wraps the whole loop. When one class fails, the classes after it are not
        // processed; the error is only logged and nothing reaches the caller.
        try {
            for (Class cls : daoClasses) {
                // getDeclaredMethod finds only a method declared on that class itself with exactly
                // the parameters (Database, boolean); an inherited one is not found.
                Method method = cls.getDeclaredMethod(methodName, Database.class, boolean.class);
                // A null receiver works because the method is static. For example,
                // invokeDaoMethod(db, "dropTable", true, SomeDao.class) runs SomeDao.dropTable(db,
                // true).
                method.invoke(null, db, isExists);
            }
        } catch (Exception e) {
            Log.e("MigrationHelper", "invoke " + methodName + " failed", e);
        }
    }

    /**
     * 表是否存在；isTemp 为 true 时查临时表
     */
    public static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        // Temporary tables are listed in sqlite_temp_master and ordinary ones in sqlite_master, so
        // a temp table is found only with isTemp true.
        String master = isTemp ? SQLITE_TEMP_MASTER : SQLITE_MASTER;
        Cursor cursor = null;
        int count = 0;
        try {
            // The table name is bound as a parameter; only the master table name, one of the two
            // constants, goes into the SQL text.
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?", new String[]{"table", tableName});
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A failed query leaves count at 0, so an error reads as "table missing".
        return count > 0;
    }

    /**
     * 表的一列（PRAGMA table_info 的一行）；两列同名即相等
     */
    public static class TableInfo {
        public int cid;
        public String name;
        public String type;
        public boolean notNull;
        public String defaultValue;
        public boolean pk;

        @Override
        public boolean equals(Object o) {
            // Equality and hash use only the column name. Columns from two schemas can therefore
            // be matched by name with contains or retainAll, whatever their type, position or
            // flags.
            return this == o || o != null && getClass() == o.getClass() && name.equals(((TableInfo) o).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return "TableInfo{cid=" + cid + ", name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", defaultValue='" + defaultValue + "', pk=" + pk + "}";
        }

        public static List<TableInfo> getTableInfo(Database db, String tableName) {
            List<TableInfo> infos = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
            try {
                while (cursor.moveToNext()) {
                    TableInfo info = new TableInfo();
                    info.cid = cursor.getInt(0);
                    info.name = cursor.getString(1);
                    info.type = cursor.getString(2);
                    info.notNull = cursor.getInt(3) == 1;
                    info.defaultValue = cursor.getString(4);
                    info.pk = cursor.getInt(5) == 1;
                    infos.add(info);
                }
            } finally {
                cursor.close();
            }
            return infos;
        }
    }
}
