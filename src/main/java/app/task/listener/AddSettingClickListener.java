/*
 * Click handler for ContactAddSettingActivity. A logged-in user goes to ContactManagerActivity and
 * anyone else to the login flow; both are started with the activity's activity field.
 */
package app.task.listener;

import android.view.View;

import app.helper.UserUtils;
import app.util.AppUtils;
import com.brilavio.lubantuoke.ui.ContactManagerActivity;
import com.brilavio.lubantuoke.ui.task.ContactAddSettingActivity;

public class AddSettingClickListener implements View.OnClickListener {
    public final ContactAddSettingActivity activity;

    public AddSettingClickListener(ContactAddSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isLogin()) {
            ContactManagerActivity.start(activity.activity);
        } else {
            UserUtils.startLogin(activity.activity, null);
        }
    }
}
