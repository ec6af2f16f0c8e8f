/*
 * Back-button listener that only finishes the personal info screen.
 */
package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.PersonalInfoActivity;

public class PersonalInfoBackListener implements View.OnClickListener {

    public final PersonalInfoActivity activity;

    public PersonalInfoBackListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
