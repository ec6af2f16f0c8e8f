package lib.kit.user.login.ui;

import android.text.TextUtils;
import android.view.View;

import com.privevia.user.login.ui.LoginPwActivity;

import app.common.ToastUtil;
import app.kit.common.click.ClickFilter;
import app.user.api.UserApi;

/**
 * Logs in with the phone number and password typed on the password login screen.
 */
public class LoginClickListener implements View.OnClickListener {
    public final LoginPwActivity activity;

    public LoginClickListener(LoginPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick()) {
            ToastUtil.showToast("不允许快速点击");
            return;
        }
        String phone = activity.phoneEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtil.showToast("手机号或者密码不得为空！");
            return;
        }
        if (!activity.agreeCheckBox.isChecked()) {
            ToastUtil.showToast("请先阅读并同意用户协议和隐私政策");
            return;
        }
        activity.loadingDialog.show();
        new UserApi().loginByPhonePass(phone, password, new LoginResultListener(activity));
    }
}
