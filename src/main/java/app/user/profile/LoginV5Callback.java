/*
 * Handles a login response for LoginV5Activity. Both paths dismiss the loading dialog and show a
 * toast. Success also saves the returned user, stores the login page value 2 and finishes the
 * activity.
 */
package app.user.profile;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginV5Activity;

import app.user.api.UserApi;
import app.util.AppUtils;
import app.common.ToastUtil;

public class LoginV5Callback implements UserApi.UserCallbackListener {

    public final LoginV5Activity activity;

    public LoginV5Callback(LoginV5Activity activity) {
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
    }
}
