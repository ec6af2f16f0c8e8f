/*
 * Keeps the login button's enabled state in step with the watched field after every edit: any text
 * enables it, and clearing the field disables it. The other field is not checked, so the button
 * can be on while that field is empty; the click checks catch that.
 */
package lib.kit.user.login.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.privevia.user.login.ui.LoginPwActivity;

/**
 * The login button of the password screen can be used once the password field holds text.
 */
public class PhoneTextWatcher implements TextWatcher {
    public final LoginPwActivity activity;

    public PhoneTextWatcher(LoginPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.loginButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
