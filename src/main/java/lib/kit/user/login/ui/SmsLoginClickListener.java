/*
 * Reuses LoginClickListener's checks with the code field as the second field and its own
 * empty-field message, and replaces only login. Here login builds the request itself, passing
 * every value through AmountEncryptor.encrypt. The result runs through UserResultType and
 * UserCallback2 into the same LoginResultListener as the password login.
 */
package lib.kit.user.login.ui;

import com.privevia.user.login.ui.LoginSmsActivity;

import app.common.ToastUtil;
import app.common.security.crypto.AmountEncryptor;
import app.core.common.config.AppConstants;
import app.net.http.HttpRequest;
import app.user.api.UserApi;
import app.user.api.UserCallback2;
import app.user.api.UserResultType;

/**
 * Logs in with the phone number and the SMS code typed on the SMS screen.
 */
public class SmsLoginClickListener extends LoginClickListener {

    public SmsLoginClickListener(LoginSmsActivity activity) {
        // In this subclass, the second argument of login is the SMS code.
        super(activity, activity.phoneEdit, activity.smsCodeEdit, "手机号或者验证码不得为空！");
    }

    @Override
    protected void login(String phone, String sms) {
        UserApi userApi = new UserApi();
        HttpRequest request = HttpRequest.create("https://api.example/user/loginBySmsV4");
        request.addParam("phone_encrypt", AmountEncryptor.encrypt(phone));
        request.addParam("sms_code_encrypt", AmountEncryptor.encrypt(sms));
        request.addParam("app_package_encrypt", AmountEncryptor.encrypt(ToastUtil.getAppPackage(AppConstants.context)));
        request.addParam("app_name_encrypt", AmountEncryptor.encrypt(ToastUtil.getAppName(AppConstants.context)));
        request.addParam("channel_encrypt", AmountEncryptor.encrypt(ToastUtil.getChannel(AppConstants.context)));
        request.addParam("device_info_encrypt", AmountEncryptor.encrypt(ToastUtil.getDeviceInfo(AppConstants.context)));
        // sign() is called once, after the last addParam, so any new parameter goes above it.
        request.sign();
        userApi.request(request, new UserResultType(userApi), new UserCallback2(userApi, new LoginResultListener(activity)));
    }
}
