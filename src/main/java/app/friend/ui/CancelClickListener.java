/*
 * Negative-button handler for the incomplete-profile prompt built by FriendCicleAddCallback: it
 * closes the dialog, then finishes the add activity held by that callback.
 */
package app.friend.ui;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener{

    public final FriendCicleAddCallback callback;

    public CancelClickListener(FriendCicleAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.activity.finish();
    }
}
