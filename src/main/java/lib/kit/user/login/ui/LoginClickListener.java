/*
 * Shared login-button logic. onClick reads the phone and the second field, then runs the
 * fast-click, emptiness and agreement checks in that order. It then shows the activity's loading
 * dialog and calls login, which subclasses replace. LoginResultListener later dismisses the
 * dialog.
 */
package lib.kit.user.login.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.privevia.user.login.ui.LoginBaseActivity;
import com.privevia.user.login.ui.LoginPwActivity;

import app.common.ToastUtil;
import app.kit.common.click.ClickFilter;
import app.user.api.UserApi;

/**
 * Logs in with the phone number and password typed on the password login screen. The SMS screen's
 * listener goes through the same checks with its code field.
 */
public class LoginClickListener implements View.OnClickListener {
    public final LoginBaseActivity activity;
    public final EditText phoneEdit;
    public final EditText secretEdit;
    /**
     * Shown when the phone or the second field is empty.
     */
    public final String emptyMessage;

    public LoginClickListener(LoginPwActivity activity) {
        this(activity, activity.phoneEdit, activity.passwordEdit, "手机号或者密码不得为空！");
    }

    /**
     * The EditText references are captured here, so the activity must have set its fields before
     * building the listener.
     */
    protected LoginClickListener(LoginBaseActivity activity, EditText phoneEdit, EditText secretEdit, String emptyMessage) {
        this.activity = activity;
        this.phoneEdit = phoneEdit;
        this.secretEdit = secretEdit;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick()) {
            ToastUtil.showToast("不允许快速点击");
            return;
        }
        String phone = phoneEdit.getText().toString();
        String secret = secretEdit.getText().toString();
        // isEmpty only tests for zero length, so a field holding spaces passes and is sent as
        // typed.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(secret)) {
            ToastUtil.showToast(emptyMessage);
            return;
        }
        // Checked after the fields, so with an empty field the user sees the empty-field message
        // first.
        if (!activity.agreeCheckBox.isChecked()) {
            ToastUtil.showToast("请先阅读并同意用户协议和隐私政策");
            return;
        }
        // Shown before the request starts; both outcomes in LoginResultListener dismiss it.
        activity.loadingDialog.show();
        login(phone, secret);
    }

    /**
     * Sends the login request; the result goes to LoginResultListener.
     */
    protected void login(String phone, String password) {
        new UserApi().loginByPhonePass(phone, password, new LoginResultListener(activity));
    }
}
