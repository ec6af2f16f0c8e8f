package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.ResetLoginPasswordActivity;

/**
 * Closes the reset-password screen when its close control is clicked by finishing the stored
 * activity.
 */
public class ResetPasswordCloseListener  implements View.OnClickListener
{
    public final ResetLoginPasswordActivity activity;

    public ResetPasswordCloseListener(ResetLoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
