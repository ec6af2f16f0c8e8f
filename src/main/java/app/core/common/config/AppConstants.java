/*
 * Plain static fields with no initialisation here, so each stays null until assigned, and any
 * reader must run after that.
 */
package app.core.common.config;

import android.content.Context;

/**
 * Application-wide context and package fields, set once by MyApp.onCreate.
 */
public class AppConstants {

    public static Context context;
    public static Context appContext;
    public static Context applicationContext;
    public static Context appInfo;
    public static Context appKey;

    /** The application's package name. */
    public static String appPackage;
}
