/*
 * Back-button listener for the password login screen. It finishes the activity without setting a
 * result.
 */
package lib.kit.user.login.ui;

import android.view.View;

import com.privevia.user.login.ui.LoginPwActivity;

/**
 * Closes the password login screen.
 */
public class BackClickListener implements View.OnClickListener {
    public final LoginPwActivity activity;

    public BackClickListener(LoginPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
