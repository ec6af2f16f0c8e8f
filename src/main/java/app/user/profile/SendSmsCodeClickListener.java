/*
 * Requests an SMS code for the phone typed on the phone-change screen. It drops rapid repeat
 * clicks, accepts only an 11-character phone, makes the get-code button unclickable while the
 * request runs, and on success starts the shared countdown and focuses the code field; on failure
 * it makes the button clickable again.
 */
package app.user.profile;

import android.text.TextUtils;
import android.view.View;

import com.privevia.user.login.ui.PersonalInfoModPhoneActivity;

import app.common.ToastUtil;
import app.kit.common.click.ClickFilter;
import app.user.api.UserApi;

/**
 * @description: 获取短信按钮监听器
 **/
public class SendSmsCodeClickListener  implements View.OnClickListener
{
    public final PersonalInfoModPhoneActivity activity;
    public  final PersonalInfoModPhoneActivity.CountDownTimerHelper countDownTimer;

    public SendSmsCodeClickListener(PersonalInfoModPhoneActivity activity, PersonalInfoModPhoneActivity.CountDownTimerHelper countDownTimer) {
        this.activity = activity;
        this.countDownTimer = countDownTimer;
    }

    @Override
    public void onClick(View view) {
        // ClickFilter decides what counts as a fast click; such clicks only show a toast.
        if(ClickFilter.isFastClick()){
            ToastUtil.showToast("不允许快速点击");
            return;
        }
        String phone = activity.phoneEdit.getText().toString();
        // Exactly 11 characters is required here, stricter than the submit listener's minimum; the
        // button is disabled before the call so a second request cannot start.
        if(!TextUtils.isEmpty(phone) && phone.length()==11){
            //可以获取
            activity.getCodeButton.setClickable(false);
            //请求接口
            UserApi api = new UserApi();
            api.sendSmsCode(phone, new UserApi.UserCallbackListener() {
                @Override
                public void onSuccess(Object o) {
                    ToastUtil.showToast("验证码发送成功");
                    // The countdown helper is the one passed in by the activity, shared with
                    // whatever else holds it.
                    countDownTimer.start();
                    activity.codeEdit.requestFocus();
                }

                @Override
                public void onFail2(int code, String msg) {
                    ToastUtil.showToast("验证码发送失败");
                    // Only this failure path re-enables the button; after success nothing in this
                    // class does.
                    activity.getCodeButton.setClickable(true);
                }
            });
        }else {
            ToastUtil.showToast("请填写手机号");
        }
    }
}
