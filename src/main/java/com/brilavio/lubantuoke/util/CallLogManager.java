/*
 * Reads the device call log through a lazily created singleton. queryCallLog asks the
 * ContentResolver for one number's calls, newest first, and turns the first row into a
 * CallLogEntity.
 */
package com.brilavio.lubantuoke.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import java.text.SimpleDateFormat;

/**
 * 手机通话记录查询
 */
public class CallLogManager {

    public static volatile CallLogManager instance;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists.
     */
    public static CallLogManager getInstance() {
        if (instance == null) {
            synchronized (CallLogManager.class) {
                if (instance == null) {
                    instance = new CallLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询与该号码最近的一条通话记录，没有时返回 null
     */
    public CallLogEntity queryCallLog(Context context, String number) {
        CallLogEntity entity = null;
        Cursor cursor = null;
        try {
            // The match is exact string equality on NUMBER, so the same number stored with other
            // spacing or a country prefix is not found.
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                    CallLog.Calls.NUMBER + "=?", new String[]{number}, CallLog.Calls.DATE + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                entity = new CallLogEntity();
                // Columns are read by their position in the projection: number, date, duration,
                // type.
                entity.number = cursor.getString(0);
                // DATE is in epoch milliseconds and is formatted in the default time zone.
                // Creating a formatter per call means no SimpleDateFormat is shared across
                // threads.
                entity.datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cursor.getLong(1));
                entity.duration = cursor.getInt(2);
                entity.type = cursor.getInt(3);
            }
        } catch (Exception e) {
            // Any failure, such as a missing call-log permission, is only printed, and null is
            // returned as for no match.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entity;
    }

    public static class CallLogEntity {
        public String number;
        public String datetime;  // yyyy-MM-dd HH:mm:ss
        public int duration;  // 秒
        public int type;  // CallLog.Calls.TYPE

        @Override
        public String toString() {
            return "CallLogEntity{number='" + number + "', datetime='" + datetime + "', duration=" + duration + ", type=" + type + "}";
        }
    }
}
