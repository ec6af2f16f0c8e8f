/*
 * Static pass-throughs for preferences and the app name. Most delegate to ToastUtil, so both
 * classes read and write the same SharedPreferences files when given the same name and key.
 */
package app.common;

import android.content.Context;

import com.brilavio.lubantuoke.app.MyApp;

/**
 * Preference and app-name helpers used by AppUtils.
 */
public class AppUtilsForLibrary {

    public static String getString(String name, String key, String defValue) {
        return ToastUtil.getSpString(name, key, defValue);
    }

    public static void putString(String name, String key, String value) {
        ToastUtil.putString(name, key, value);
    }

    public static void putInt(String name, String key, int value) {
        ToastUtil.putInt(name, key, value);
    }

    public static void remove(String name, String key) {
        // remove opens the file itself, with the same MODE_PRIVATE and asynchronous apply() that
        // ToastUtil's writers use.
        MyApp.context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static String getAppName(Context context) {
        return ToastUtil.getAppName(context);
    }
}
