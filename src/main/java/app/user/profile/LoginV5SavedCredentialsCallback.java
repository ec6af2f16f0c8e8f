/*
 * Handles the outcome of a login request from LoginV5Activity. It works like the V4 callback but
 * has no splash-to-home hand-off: it dismisses the dialog, then either shows the failure message
 * or saves the user and phone and closes the screen.
 */
package app.user.profile;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginV5Activity;

import app.user.api.UserApi;
import app.util.AppUtils;
import app.common.ToastUtil;

public class LoginV5SavedCredentialsCallback implements UserApi.UserCallbackListener {

    public final LoginV5Activity activity;
    public final String phone;

    public LoginV5SavedCredentialsCallback(LoginV5Activity activity, String phone) {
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
        ToastUtil.putString("sp_name_user_login_info", "login_phone", phone);
        // An empty password is stored so that only the phone number is remembered.
        ToastUtil.putString("sp_name_user_login_info", "login_password", "");
        activity.finish();
    }
}
