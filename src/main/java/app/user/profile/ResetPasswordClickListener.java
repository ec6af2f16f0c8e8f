/*
 * Validates the reset-password form and calls resetPassword with phone, birthday and new password.
 * No loading dialog is shown; a long toast reports the result, and the screen finishes only on
 * success.
 */
package app.user.profile;

import android.text.TextUtils;
import android.view.View;

import com.privevia.user.login.ui.ResetLoginPasswordActivity;

import app.common.ToastUtil;
import app.user.api.UserApi;

/**
 * @description: 重置密码点击监听器
 **/
public class ResetPasswordClickListener  implements View.OnClickListener
{
    public final ResetLoginPasswordActivity activity;

    public ResetPasswordClickListener(ResetLoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneEdit.getText().toString();
        String birthday = activity.birthdayEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();
        //手机号、密码、生日有为空的
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(birthday)){
            ToastUtil.showToast("手机号、密码、生日不得为空！");
            return;
        }
        // Birthday must be exactly 8 characters and the password at least 6, so a 5-character
        // password is rejected.
        if(birthday.length()!=8){
            ToastUtil.showToast("生日长度必须是8位");
            return;
        }
        if(password.length()<6){
            ToastUtil.showToast("密码长度不得小于6位");
            return;
        }
        //发送接口
        UserApi api = new UserApi();
        api.resetPassword(phone, birthday, password, new UserApi.UserCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.showToastLong("重置成功");
                activity.finish();
            }

            // On failure the screen stays open with the server's message, so the fields can be
            // corrected and submitted again.
            @Override
            public void onFail2(int code, String msg) {
                ToastUtil.showToastLong(msg);
            }
        });
    }
}
