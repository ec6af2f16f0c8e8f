/*
 * Closes the password-change screen when its close control is clicked by finishing the activity it
 * was built with; nothing typed there is sent.
 */
package app.user.profile;

import android.view.View;

import com.privevia.user.login.ui.PersonalInfoModPassActivity;

/**
 * @description: 修改密码关闭监听器
 **/
public class PersonalInfoModPassCloseListener implements View.OnClickListener
{
    public final PersonalInfoModPassActivity activity;

    public PersonalInfoModPassCloseListener(PersonalInfoModPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
