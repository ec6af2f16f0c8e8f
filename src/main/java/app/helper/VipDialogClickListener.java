/*
 * Dialog button handler that closes the dialog and then opens the VIP center screen with the
 * stored context, whichever button was pressed.
 */
package app.helper;

import android.content.Context;
import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.VipCenterActivity;

public class VipDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public VipDialogClickListener(VipDialogHost vipDialogHost, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        VipCenterActivity.start(context);
    }
}
