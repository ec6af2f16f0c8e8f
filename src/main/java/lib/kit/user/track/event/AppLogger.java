/*
 * Writes each event at info level under one tag; String.valueOf turns a null event into the text
 * "null".
 */
package lib.kit.user.track.event;

import android.util.Log;

/**
 * Records user events (screens opened, actions taken) to the log.
 */
public class AppLogger {

    private static final String TAG = "AppEvent";

    public static void log(String event) {
        Log.i(TAG, String.valueOf(event));
    }
}
