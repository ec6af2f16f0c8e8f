/*
 * Stateless handler used as the cancel button of VipDialogHost's prompt; it ignores which button
 * was pressed.
 */
package app.helper;

import android.content.DialogInterface;

/**
 * A click only dismisses the dialog.
 */
public class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
