/*
 * Handles a login response for LoginV3Activity and behaves like LoginV3Callback on success: it
 * saves the user, stores the login page value 2 and finishes the activity. On failure the toast is
 * shown before the loading dialog is dismissed.
 */
package app.user.profile;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginV3Activity;

import app.user.api.UserApi;
import app.util.AppUtils;
import app.common.ToastUtil;

public class LoginV3ReloginCallback implements UserApi.UserCallbackListener {

    public final LoginV3Activity activity;

    public LoginV3ReloginCallback(LoginV3Activity activity) {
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
        int mode = LoginV3Activity.DEFAULT_MODE;
    }
}
