/*
 * Back-button listener for the SMS login screen. It finishes the activity without setting a
 * result.
 */
package lib.kit.user.login.ui;

import android.view.View;

import com.privevia.user.login.ui.LoginSmsActivity;

/**
 * Closes the SMS login screen.
 */
public class SmsBackClickListener implements View.OnClickListener {
    public final LoginSmsActivity activity;

    public SmsBackClickListener(LoginSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
