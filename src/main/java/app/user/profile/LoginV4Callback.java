/*
 * Handles a login response for LoginV4Activity. On success it closes the loading dialog, saves the
 * user, stores the login page value 2 and finishes the activity. If a static exit handler is
 * registered, it also opens HomeActivity from the splash screen and then finishes that splash
 * screen.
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

public class LoginV4Callback implements UserApi.UserCallbackListener {

    public final LoginV4Activity activity;

    public LoginV4Callback(LoginV4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail2(int code, String msg) {
        ToastUtil.showToast(msg);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object result) {
        UserDO user = (UserDO) result;
        activity.loadingDialog.dismiss();
        ToastUtil.showToast("登录成功");
        AppUtils.saveLoginUser(user);
        AppUtils.saveLoginPage(2);
        activity.finish();
        LoginV4Activity.ExitHandler eh = LoginV4Activity.exitHandler;
        if (eh != null) {
            // Any registered handler is assumed to be a SplashActivity.SplashExitHandler; a
            // handler of another ExitHandler type would throw ClassCastException here.
            SplashActivity splashActivity = ((SplashActivity.SplashExitHandler) eh).splashActivity;
            Objects.requireNonNull(splashActivity);
            Intent intent = new Intent(splashActivity, HomeActivity.class);
            splashActivity.startActivity(intent);
            splashActivity.finish();
        }
    }
}
