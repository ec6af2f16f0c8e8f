/*
 * Closes the phone-change screen when its close control is clicked by finishing the activity
 * passed in.
 */
package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.PersonalInfoModPhoneActivity;

public class PhoneModCloseListener  implements View.OnClickListener
{
    public final PersonalInfoModPhoneActivity activity;

    public PhoneModCloseListener(PersonalInfoModPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
