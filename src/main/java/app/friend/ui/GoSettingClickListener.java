/*
 * Positive-button handler for the incomplete-profile prompt: it closes the dialog, starts
 * FriendSettingActivity, then finishes the add activity so it leaves the back stack.
 */
package app.friend.ui;

import android.content.DialogInterface;

import com.privevia.user.friend.FriendSettingActivity;

public class GoSettingClickListener implements DialogInterface.OnClickListener{

    public final FriendCicleAddCallback callback;

    public GoSettingClickListener(FriendCicleAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FriendSettingActivity.start(callback.activity.activity);
        callback.activity.finish();
    }
}
