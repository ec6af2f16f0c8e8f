/*
 * Runs the final step of the password reset flow. It validates the new password and, if the
 * password passes, calls UserApi.resetPassword with the phone and birthday held by the step-3
 * activity. Success shows a toast and closes the screen. Failure shows a message dialog with one
 * close button.
 */
package app.user.profile;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.user.api.UserApi;
import com.privevia.user.login.ui.ResetLoginPasswordStep3Activity;
import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;

public class ResetPasswordSubmitListener implements View.OnClickListener {

    public final ResetLoginPasswordStep3Activity activity;

    public ResetPasswordSubmitListener(ResetLoginPasswordStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不得为空");
            return;
        } else if (password.length() < 6) {
            ToastUtil.showToast("密码长度不得小于6位");
            return;
        }
        UserApi userApi = new UserApi();
        ResetLoginPasswordStep3Activity step3 = this.activity;
        // Unlike the earlier steps, this class does no encryption or signing; it passes plain
        // values to UserApi.resetPassword, which builds the request.
        userApi.resetPassword(step3.phone, step3.birthday, password, new UserApi.UserCallbackListener() {
            @Override
            public void onFail2(int code, String msg) {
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
                // Only this screen is finished; no next screen is started from here.
                ToastUtil.showToast("密码重置成功");
                activity.finish();
            }
        });
    }
}
