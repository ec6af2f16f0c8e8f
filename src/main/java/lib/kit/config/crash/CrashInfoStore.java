/*
 * The app context and login user are read once, in the constructor. A store made before login
 * therefore keeps an empty id and phone even after the user logs in. clear() removes only the
 * crash key, through an asynchronous apply.
 */
package lib.kit.config.crash;

import android.content.Context;

import com.privevia.user.api.domain.UserDO;

import app.core.common.config.AppConstants;
import app.util.AppUtils;

/**
 * The crash info kept in the SharedPreferences "sp_name_crash_info" (key "sp_key_crash_info") until
 * it is reported, and who it is reported for (the logged-in user, empty when nobody is).
 */
public class CrashInfoStore {

    public static final String SP_NAME = "sp_name_crash_info";
    public static final String SP_KEY = "sp_key_crash_info";

    public static CrashInfoStore instance;

    public final Context context;
    public final String userId;
    public final String userPhone;

    public CrashInfoStore() {
        context = AppConstants.context;
        UserDO user = AppUtils.getLoginUser();
        // A null user and a null id both give an empty string instead of null.
        userId = user == null || user.id == null ? "" : String.valueOf(user.id);
        userPhone = user == null || user.phone == null ? "" : user.phone;
    }

    /** Removes the stored crash info. */
    public void clear() {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(SP_KEY).apply();
    }
}
