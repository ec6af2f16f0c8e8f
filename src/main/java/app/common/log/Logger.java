/*
 * Thin wrappers over android.util.Log that write every message under the one shared TAG, at a
 * level chosen by the method.
 */
package app.common.log;

import android.util.Log;

/**
 * Log output under one tag; each method writes at its own level.
 */
public class Logger {

    private static final String TAG = "lubantuoke";

    public static void log(String msg) {
        // String.valueOf turns a null message into "null", because Log rejects a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
