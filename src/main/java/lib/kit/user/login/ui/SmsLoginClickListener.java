package lib.kit.user.login.ui;

import android.text.TextUtils;
import android.view.View;

import com.privevia.user.login.ui.LoginSmsActivity;

import app.common.ToastUtil;
import app.common.security.crypto.AmountEncryptor;
import app.core.common.config.AppConstants;
import app.kit.common.click.ClickFilter;
import app.net.http.HttpRequest;
import app.user.api.UserApi;
import app.user.api.UserCallback2;
import app.user.api.UserResultType;

/**
 * Logs in with the phone number and the SMS code typed on the SMS screen.
 */
public class SmsLoginClickListener implements View.OnClickListener {
    public final LoginSmsActivity activity;

    public SmsLoginClickListener(LoginSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick()) {
            ToastUtil.showToast("不允许快速点击");
            return;
        }
        String phone = activity.phoneEdit.getText().toString();
        String sms = activity.smsCodeEdit.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(sms)) {
            ToastUtil.showToast("手机号或者验证码不得为空！");
            return;
        }
        if (!activity.agreeCheckBox.isChecked()) {
            ToastUtil.showToast("请先阅读并同意用户协议和隐私政策");
            return;
        }
        activity.loadingDialog.show();
        UserApi userApi = new UserApi();
        HttpRequest request = HttpRequest.create("http://api.example/user/loginBySmsV4");
        request.addParam("phone_encrypt", AmountEncryptor.encrypt(phone));
        request.addParam("sms_code_encrypt", AmountEncryptor.encrypt(sms));
        request.addParam("app_package_encrypt", AmountEncryptor.encrypt(ToastUtil.getAppPackage(AppConstants.context)));
        request.addParam("app_name_encrypt", AmountEncryptor.encrypt(ToastUtil.getAppName(AppConstants.context)));
        request.addParam("channel_encrypt", AmountEncryptor.encrypt(ToastUtil.getChannel(AppConstants.context)));
        request.addParam("device_info_encrypt", AmountEncryptor.encrypt(ToastUtil.getDeviceInfo(AppConstants.context)));
        request.sign();
        userApi.request(request, new UserResultType(userApi), new UserCallback2(userApi, new LoginResultListener(activity)));
    }
}
