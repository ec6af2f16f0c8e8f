package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.ResetLoginPasswordStep1Activity;

/**
 * Closes the first step of the reset-password flow when its close control is clicked by finishing
 * that activity.
 */
public class ResetPasswordStep1CloseListener   implements View.OnClickListener
{
    public final ResetLoginPasswordStep1Activity activity;

    public ResetPasswordStep1CloseListener(ResetLoginPasswordStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
