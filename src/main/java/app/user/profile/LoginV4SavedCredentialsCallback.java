/*
 * Handles the outcome of a login request from LoginV4Activity. On failure it closes the loading
 * dialog and shows the returned message. On success it saves the user, keeps the phone and clears
 * the password in the login-info store, and closes the login screen. If an exit handler is
 * registered, it also takes the splash screen on to the home screen.
 */
package app.user.profile;

import android.content.Intent;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginV4Activity;
import com.brilavio.lubantuoke.ui.HomeActivity;
import com.brilavio.lubantuoke.ui.SplashActivity;

import java.util.Objects;

import app.user.api.UserApi;
import app.util.AppUtils;
import app.common.ToastUtil;

public class LoginV4SavedCredentialsCallback implements UserApi.UserCallbackListener {

    public final LoginV4Activity activity;
    public final String phone;

    public LoginV4SavedCredentialsCallback(LoginV4Activity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onFail2(int code, String msg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object result) {
        UserDO user = (UserDO) result;
        activity.loadingDialog.dismiss();
        ToastUtil.showToast("登录成功");
        AppUtils.saveLoginUser(user);
        ToastUtil.putString("sp_name_user_login_info", "login_phone", this.phone);
        // The password is overwritten with an empty string, so only the phone number is kept for
        // the next login.
        ToastUtil.putString("sp_name_user_login_info", "login_password", "");
        activity.finish();
        LoginV4Activity.ExitHandler eh = LoginV4Activity.exitHandler;
        if (eh != null) {
            // The registered handler is assumed to be a SplashExitHandler; any other handler type
            // makes this cast throw ClassCastException.
            SplashActivity splashActivity = ((SplashActivity.SplashExitHandler) eh).splashActivity;
            Objects.requireNonNull(splashActivity);
            Intent intent = new Intent(splashActivity, HomeActivity.class);
            splashActivity.startActivity(intent);
            splashActivity.finish();
        }
    }
}
