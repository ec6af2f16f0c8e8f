/*
 * Switches the password field between plain and masked display on each check change, using the
 * platform's shared transformation instances.
 */
package lib.kit.user.login.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.privevia.user.login.ui.LoginPwActivity;

/**
 * Shows the password in plain text while the box is checked, hidden otherwise.
 */
public class VisibilityChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginPwActivity activity;

    public VisibilityChangeListener(LoginPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.passwordEdit.setTransformationMethod(isChecked
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation method moves the cursor to the start, so it is put back at
        // the end; with six characters typed, it lands at 6.
        activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
    }
}
