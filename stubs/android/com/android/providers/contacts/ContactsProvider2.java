// Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric does not serve; tests install it with Robolectric.setupContentProvider(ContactsProvider2.class, ContactsContract.AUTHORITY).
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * raw_contacts (one contact per raw contact, contact_id its own _id) and data rows in an in-memory SQLite database. Serves
 * raw_contacts[/#], data[/#] and data/phones with the columns the app uses: _id, raw_contact_id,
 * contact_id, mimetype, data1..data3, display_name, sort_key. A name row sets its raw contact's
 * display_name (data1, else data2 and data3).
 */
public class ContactsProvider2 extends ContentProvider {
    private static final String NAME_TYPE = "vnd.android.cursor.item/name";
    private static final String PHONE_TYPE = "vnd.android.cursor.item/phone_v2";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, display_name TEXT, sort_key TEXT)");
        db.execSQL("CREATE TRIGGER raw_contact_as_contact AFTER INSERT ON raw_contacts BEGIN"
                + " UPDATE raw_contacts SET contact_id = NEW._id WHERE _id = NEW._id; END");
        db.execSQL("CREATE TABLE data_rows (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)");
        db.execSQL("CREATE VIEW data AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id, d.raw_contact_id AS contact_id,"
                + " d.mimetype AS mimetype, d.data1 AS data1, d.data2 AS data2, d.data3 AS data3, r.display_name AS display_name,"
                + " r.sort_key AS sort_key FROM data_rows d JOIN raw_contacts r ON r._id = d.raw_contact_id");
        return true;
    }

    private static boolean isRaw(Uri uri) {
        return "raw_contacts".equals(uri.getPathSegments().get(0));
    }

    /** The row id of raw_contacts/# or data/#, the phone type of data/phones, else null. */
    private static String narrowing(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.size() > 1 && TextUtils.isDigitsOnly(path.get(1))) {
            return path.get(1);
        }
        return path.size() > 1 && "phones".equals(path.get(1)) ? PHONE_TYPE : null;
    }

    /** Adds the narrowing of the uri to the selection, as a condition on the first argument. */
    private static String where(Uri uri, String selection) {
        String value = narrowing(uri);
        if (value == null) {
            return selection;
        }
        String extra = value.equals(PHONE_TYPE) ? "mimetype = ?" : "_id = ?";
        return TextUtils.isEmpty(selection) ? extra : extra + " AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        String value = narrowing(uri);
        if (value == null) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = value;
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(isRaw(uri) ? "raw_contacts" : "data", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (isRaw(uri)) {
            return ContentUris.withAppendedId(uri, db.insert("raw_contacts", "display_name", values));
        }
        long id = db.insert("data_rows", null, values);
        // Only inserts refresh display_name and sort_key: updating or deleting a name row leaves
        // them as they were, whereas the platform recomputes them.
        if (NAME_TYPE.equals(values.getAsString("mimetype"))) {
            String name = values.getAsString("data1");
            if (TextUtils.isEmpty(name)) {
                String given = values.getAsString("data2");
                String family = values.getAsString("data3");
                name = given == null ? family : family == null ? given : given + " " + family;
            }
            ContentValues raw = new ContentValues();
            raw.put("display_name", name);
            // The sort key is the raw name, so sorting orders by the text itself; the platform
            // builds locale-aware keys, such as pinyin for Chinese names.
            raw.put("sort_key", name);
            db.update("raw_contacts", raw, "_id = ?", new String[]{values.getAsString("raw_contact_id")});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (isRaw(uri)) {
            // Rows and their data go at once, whereas the platform only marks a raw contact
            // deleted unless the caller is a sync adapter.
            int count = db.delete("raw_contacts", where(uri, selection), args(uri, selectionArgs));
            db.delete("data_rows", "raw_contact_id NOT IN (SELECT _id FROM raw_contacts)", null);
            return count;
        }
        String inner = where(uri, selection);
        return db.delete("data_rows", "_id IN (SELECT _id FROM data" + (TextUtils.isEmpty(inner) ? "" : " WHERE " + inner) + ")", args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(isRaw(uri) ? "raw_contacts" : "data_rows", values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // Null for every uri, where the platform provider returns MIME types.
        return null;
    }
}
