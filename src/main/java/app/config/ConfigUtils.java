/*
 * Resolves the server address and reads app config values from SharedPreferences through
 * MyApp.context, which must be set before any call. resolveUrl moves URLs on hosts ending in
 * .example onto the configured base, and the download code applies it to every request. getConfig
 * and its aliases read one key each.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.app.MyApp;

import app.common.ToastUtil;

/**
 * Server address and the app config fetched at start.
 */
public class ConfigUtils {

    /** Preferences holding the settings; SERVER_BASE_URL there overrides the built-in address. */
    public static final String SETTINGS = "app_settings";
    public static final String SERVER_BASE_URL = "server_base_url";

    /** Preferences holding the app config, one string per key. */
    public static final String APP_CONFIG = "app_config";

    /** The server base URL: the setting when set, else the string resource. */
    private static String getServerBaseUrl() {
        Context context = MyApp.context;
        String base = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString(SERVER_BASE_URL, null);
        // An empty stored value counts as unset, so clearing the setting falls back to the
        // resource.
        if (TextUtils.isEmpty(base)) {
            base = context.getString(R.string.server_base_url);
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /**
     * A URL whose host ends in ".example" gets the server base URL in place of its scheme, host
     * and port; path and query stay. Other URLs come back unchanged.
     */
    public static String resolveUrl(String url) {
        if (url == null) {
            return null;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int authorityStart = schemeEnd + 3;
        int authorityEnd = url.length();
        // The authority ends at the first '/', '?' or '#' after the scheme; with none of them it
        // runs to the end of the string.
        for (int i = authorityStart; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                authorityEnd = i;
                break;
            }
        }
        String host = url.substring(authorityStart, authorityEnd);
        // Userinfo up to the last '@' and any port after ':' are cut off, so only the host name is
        // compared, ignoring case.
        int at = host.lastIndexOf('@');
        if (at >= 0) {
            host = host.substring(at + 1);
        }
        int colon = host.indexOf(':');
        if (colon >= 0) {
            host = host.substring(0, colon);
        }
        if (!host.toLowerCase().endsWith(".example")) {
            return url;
        }
        return getServerBaseUrl() + url.substring(authorityEnd);
    }

    /** Same as {@link #resolveUrl}. */
    public static String buildUrl(String url) {
        return resolveUrl(url);
    }

    /** The app config value of the key; "" when absent. */
    public static String getConfig(String key) {
        SharedPreferences sp = MyApp.context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        // Turns a null from getString into "", so callers need no null check.
        return value == null ? "" : value;
    }

    /** Same as {@link #getConfig}. */
    public static String get(String key) {
        return getConfig(key);
    }

    /** Same as {@link #getConfig}. */
    public static String getString(String key) {
        return getConfig(key);
    }

    /** The distribution channel: {@link ToastUtil#getChannel}. */
    public static String getChannel(Context context) {
        return ToastUtil.getChannel(context);
    }
}
