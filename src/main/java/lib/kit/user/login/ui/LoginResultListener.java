/*
 * Ends a login request for the password and SMS screens alike. Both outcomes dismiss the loading
 * dialog first. On success, the user is saved through AppUtils and the static loginCallback shared
 * by the login screens is called.
 */
package lib.kit.user.login.ui;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginBaseActivity;

import app.common.ToastUtil;
import app.user.api.UserApi;
import app.util.AppUtils;

/**
 * Result of a login started from one of the login screens: the user is saved, the flow's
 * loginCallback is told, and the screen closes. A failure shows the server's message and stays.
 */
public class LoginResultListener implements UserApi.UserCallbackListener {
    public final LoginBaseActivity activity;

    public LoginResultListener(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to UserDO; any other type would throw here.
        UserDO user = (UserDO) result;
        activity.loadingDialog.dismiss();
        ToastUtil.showToast("登录成功");
        AppUtils.saveLoginUser(user);
        // loginCallback is static on LoginBaseActivity, so one callback serves the whole flow
        // rather than each screen; it may be null.
        if (LoginBaseActivity.loginCallback != null) {
            LoginBaseActivity.loginCallback.onLoggedIn(user);
        }
        activity.finish();
    }

    @Override
    public void onFail2(int code, String msg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(msg);
    }
}
