/*
 * Back-button listener that only finishes the third password reset screen.
 */
package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.ResetLoginPasswordStep3Activity;

public class ResetPasswordStep3BackListener implements View.OnClickListener {

    public final ResetLoginPasswordStep3Activity activity;

    public ResetPasswordStep3BackListener(ResetLoginPasswordStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
