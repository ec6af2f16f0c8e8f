/*
 * Thin static front over the app's login helpers. isLogin asks AppUtils; showLoginDialog builds no
 * dialog here and hands the context and handler to UserUtils.startLogin.
 */
package lib.common.account;

import android.content.Context;

import com.privevia.user.login.ui.LoginV4Activity;

import app.helper.UserUtils;
import app.util.AppUtils;

/**
 * Login state, and the way into the login screen.
 */
public class LoginHelper {

    public static boolean isLogin() {
        return AppUtils.isLogin();
    }

    /** Opens the app's login screen; the handler, if any, is kept for when it closes. */
    public static void showLoginDialog(Context context, LoginV4Activity.ExitHandler handler) {
        UserUtils.startLogin(context, handler);
    }
}
