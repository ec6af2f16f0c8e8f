/*
 * Runs the first step of the password reset flow by sending the entered phone number, encrypted,
 * to a check endpoint. On success it opens ResetLoginPasswordStep2Activity with the phone as an
 * extra and closes step 1. The callback is created before the request, and it captures the same
 * phone string that is encrypted and sent.
 */
package app.user.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.api.StringHelper;
import app.net.http.HttpRequest;
import app.user.api.GenericCallback;
import app.user.api.GenericResultType;
import app.user.api.UserApi;
import com.privevia.user.login.ui.ResetLoginPasswordStep1Activity;
import com.privevia.user.login.ui.ResetLoginPasswordStep2Activity;
import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.common.security.crypto.AmountEncryptor;
import lib.common.base.widget.dialog.MessageDialog;

public class ResetPasswordPhoneClickListener implements View.OnClickListener {

    public final ResetLoginPasswordStep1Activity activity;

    public ResetPasswordPhoneClickListener(ResetLoginPasswordStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneInput.getText().toString();
        // Only emptiness is checked; any non-empty text is sent as entered.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号不得为空");
            return;
        }
        UserApi userApi = new UserApi();
        UserApi.UserCallbackListener cb = new UserApi.UserCallbackListener() {
            @Override
            public void onFail2(int code, String msg) {
                // On failure the message appears twice: once as a toast and once in a modal dialog
                // whose single button dismisses it.
                ToastUtil.showToast(msg);
                MessageDialog dialog = new MessageDialog(activity.context);
                dialog.title = "错误提示";
                dialog.message = msg;
                DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                dialog.positiveText = "关闭弹窗";
                dialog.positiveListener = closeListener;
                dialog.show();
            }

            @Override
            public void onSuccess(Object result) {
                Context context = activity.context;
                // The same string that passed the check, so step 2 receives exactly what was sent.
                String phone2 = phone;
                Intent intent = new Intent(context, ResetLoginPasswordStep2Activity.class);
                intent.putExtra("phone", phone2);
                context.startActivity(intent);
                activity.finish();
            }
        };
        String url = StringHelper.concatPair("https://api.service.example/user", "/resetPasswordCheckPhone");
        String checkPhone = AmountEncryptor.encrypt(phone);
        // The phone and the encoded package name are both encrypted before being added as the
        // _encrypt parameters.
        String enAppPackage = AmountEncryptor.encrypt(ToastUtil.encodePackage(AppConstants.appPackage));
        HttpRequest request = HttpRequest.create(url);
        request.addParam("phone_encrypt", checkPhone);
        request.addParam("app_package_encrypt", enAppPackage);
        request.sign();
        userApi.request(request, new GenericResultType(userApi), new GenericCallback(userApi, cb));
    }
}
