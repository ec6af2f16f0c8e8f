/*
 * Handles the send-code button. After the fast-click filter and a length check, it turns off the
 * button's click and asks UserApi to send the code. Success shows a toast, starts the countdown
 * and moves focus to the code field; failure shows the server's message.
 */
package lib.kit.user.login.ui;

import android.text.TextUtils;
import android.view.View;

import com.privevia.user.login.ui.LoginSmsActivity;

import app.common.ToastUtil;
import app.kit.common.click.ClickFilter;
import app.user.api.UserApi;

/**
 * Asks the server to send a login code to the phone typed on the SMS screen; once sent, the
 * countdown runs and the code field takes the focus.
 */
public class SendCodeClickListener implements View.OnClickListener {
    public final LoginSmsActivity activity;
    public final LoginSmsActivity.SmsCountDownTimer countDownTimer;

    public SendCodeClickListener(LoginSmsActivity activity, LoginSmsActivity.SmsCountDownTimer countDownTimer) {
        this.activity = activity;
        this.countDownTimer = countDownTimer;
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick()) {
            ToastUtil.showToast("不允许快速点击");
            return;
        }
        String phone = activity.phoneEdit.getText().toString();
        // Only the length is checked: any 11 characters pass, while 10 or 12 show the prompt.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.showToast("请填写手机号");
            return;
        }
        // Turned off while the request runs so a second tap cannot send again; only the failure
        // path turns it back on here.
        activity.sendCodeText.setClickable(false);
        new UserApi().sendSmsCode(phone, new UserApi.UserCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.showToast("验证码发送成功");
                countDownTimer.start();
                activity.smsCodeEdit.requestFocus();
            }

            @Override
            public void onFail2(int code, String msg) {
                ToastUtil.showToast(msg);
                activity.sendCodeText.setClickable(true);
            }
        });
    }
}
