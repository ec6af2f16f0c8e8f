/*
 * Runs the second step of the password reset flow by checking the entered birthday against the
 * phone held by the step-2 activity. The click validates the input, creates a callback, then sends
 * a signed request in which the phone, birthday and package values each pass through
 * AmountEncryptor. On success it starts ResetLoginPasswordStep3Activity with the phone and
 * birthday as extras and closes step 2. On failure it shows a message dialog with one close
 * button.
 */
package app.user.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.api.StringHelper;
import app.net.http.HttpRequest;
import app.user.api.GenericCallbackAlt;
import app.user.api.GenericResultTypeAlt;
import app.user.api.UserApi;
import com.privevia.user.login.ui.ResetLoginPasswordStep2Activity;
import com.privevia.user.login.ui.ResetLoginPasswordStep3Activity;
import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.common.security.crypto.AmountEncryptor;
import lib.common.base.widget.dialog.MessageDialog;

public class ResetPasswordBirthdayClickListener implements View.OnClickListener {

    public final ResetLoginPasswordStep2Activity activity;

    public ResetPasswordBirthdayClickListener(ResetLoginPasswordStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String birthday = activity.birthdayInput.getText().toString();
        // An empty birthday stops here with a toast, so no request is sent and no callback is
        // created.
        if (TextUtils.isEmpty(birthday)) {
            ToastUtil.showToast("生日不得为空");
            return;
        }
        UserApi userApi = new UserApi();
        String phone = activity.phone;
        UserApi.UserCallbackListener cb = new UserApi.UserCallbackListener() {
            @Override
            public void onFail2(int code, String msg) {
                // Failure shows only the dialog, with no toast, unlike the phone step.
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
                String phone2 = activity.phone;
                // birthday is the text read at click time and captured by the anonymous class, so
                // later edits to the input do not change what is forwarded.
                String birthday2 = birthday;
                Intent intent = new Intent(context, ResetLoginPasswordStep3Activity.class);
                intent.putExtra("phone", phone2);
                intent.putExtra("birthday", birthday2);
                context.startActivity(intent);
                activity.finish();
            }
        };
        String url = StringHelper.concatPair("https://api.service.example/user", "/resetPasswordCheckBirthday");
        String checkPhone = AmountEncryptor.encrypt(phone);
        String checkBirthday = AmountEncryptor.encrypt(birthday);
        // The package value is first encoded by ToastUtil.encodePackage and then encrypted, the
        // same two steps used in the phone step.
        String enAppPackage = AmountEncryptor.encrypt(ToastUtil.encodePackage(AppConstants.appPackage));
        HttpRequest request = HttpRequest.create(url);
        request.addParam("phone_encrypt", checkPhone);
        request.addParam("birthday_encrypt", checkBirthday);
        request.addParam("app_package_encrypt", enAppPackage);
        request.sign();
        // Uses the Alt result type and Alt callback wrappers, while the phone step uses the plain
        // ones; both take the same UserApi instance.
        userApi.request(request, new GenericResultTypeAlt(userApi), new GenericCallbackAlt(userApi, cb));
    }
}
