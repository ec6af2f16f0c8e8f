/*
 * Back-button handler for the contact add settings screen: a tap finishes the screen and returns
 * to the one beneath it in the back stack.
 */
package app.task.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.task.ContactAddSettingActivity;

public class ContactAddSettingBackListener implements View.OnClickListener {
    public final ContactAddSettingActivity activity;

    public ContactAddSettingBackListener(ContactAddSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
