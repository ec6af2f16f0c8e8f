/*
 * Publishes the Application as static context fields at startup; code that reads them before
 * onCreate runs sees null.
 */
package com.brilavio.lubantuoke.app;

import android.app.Application;
import android.content.Context;

import app.core.common.config.AppConstants;

/**
 * The application. Sets the shared context fields the rest of the code reads.
 */
public class MyApp extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every AppConstants field below receives this same Application object, except appPackage,
        // which receives the package name.
        context = this;
        AppConstants.context = this;
        AppConstants.appContext = this;
        AppConstants.applicationContext = this;
        AppConstants.appInfo = this;
        AppConstants.appKey = this;
        AppConstants.appPackage = getPackageName();
    }
}
