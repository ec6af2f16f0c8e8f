/*
 * Dialog button handler that dismisses whichever dialog it is clicked in, whatever the button
 * index; it holds no state.
 */
package app.ui.callback;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(ContactPickerCallback contactPickerCallback) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
