/*
 * Back-button listener that only finishes the personal info edit screen.
 */
package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.PersonalInfoModActivity;

public class PersonalInfoModBackListener implements View.OnClickListener {

    public final PersonalInfoModActivity activity;

    public PersonalInfoModBackListener(PersonalInfoModActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
