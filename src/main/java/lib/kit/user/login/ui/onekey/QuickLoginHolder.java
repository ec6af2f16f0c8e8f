/*
 * Plain shared state with no logic. The listener and the page delegate both keep this holder and
 * read the context, callback and auth helper from it when they fire, so these must be filled in
 * before the page opens.
 */
package lib.kit.user.login.ui.onekey;

import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.privevia.user.login.ui.LoginBaseActivity;

/**
 * State of one one-key login attempt, started from the quick-login entry of a login screen.
 */
public class QuickLoginHolder {
    /**
     * The one-key login service's SDK secret; none is configured in this build.
     */
    public static String authSdkInfo;

    public Context context;
    public LoginBaseActivity.LoginCallback loginCallback;
    public PhoneNumberAuthHelper authHelper;
    public QuickLoginListener tokenListener;
}
