/*
 * Keeps the edit screen's gender field in step with the radio group: one button sets it to 1 and
 * the other sets it to 2.
 */
package app.user.profile;

import android.widget.RadioGroup;

import com.privevia.user.login.ui.PersonalInfoModActivity;
import com.brilavio.lubantuoke.R;

public class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final PersonalInfoModActivity activity;

    public GenderCheckListener(PersonalInfoModActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radiobutton_nan) {
            activity.gender = 1;
        } else if (checkedId == R.id.radiobutton_nv) {
            activity.gender = 2;
        }
    }
}
