/*
 * Back-button listener that only finishes the second password reset screen.
 */
package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.ResetLoginPasswordStep2Activity;

public class ResetPasswordStep2BackListener implements View.OnClickListener {

    public final ResetLoginPasswordStep2Activity activity;

    public ResetPasswordStep2BackListener(ResetLoginPasswordStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
