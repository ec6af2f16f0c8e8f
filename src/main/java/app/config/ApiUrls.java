/*
 * Two page address constants; the first appends the app name, read from MyApp.context once at
 * first access.
 */
package app.config;

import com.brilavio.lubantuoke.app.MyApp;

import app.common.ToastUtil;

public interface ApiUrls {

    String pageUrl = "http://cms.app-host.example/content/page?id=225&app_name=" + ToastUtil.getAppName(MyApp.context);

    /** The user agreement page. */
    String userAgreementUrl = "http://cms.vendor.example/content/page?id=226";
}
