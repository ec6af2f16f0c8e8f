/*
 * Back-button listener for the WeChat login screen. It finishes the activity without setting a
 * result.
 */
package lib.kit.user.login.ui;

import android.view.View;

import com.privevia.user.login.ui.LoginWXActivity;

/**
 * Closes the WeChat login screen.
 */
public class WxBackClickListener implements View.OnClickListener {
    public final LoginWXActivity activity;

    public WxBackClickListener(LoginWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
