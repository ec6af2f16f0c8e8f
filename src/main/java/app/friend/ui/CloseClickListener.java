/*
 * Click handler that finishes the given FriendSettingActivity, whichever view it is attached to;
 * it keeps no other state.
 */
package app.friend.ui;

import android.view.View;

import com.privevia.user.friend.FriendSettingActivity;

public class CloseClickListener implements View.OnClickListener{

    public final FriendSettingActivity activity;

    public CloseClickListener(FriendSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
