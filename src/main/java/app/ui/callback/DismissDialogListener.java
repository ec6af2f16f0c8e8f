/*
 * Dialog button handler that dismisses the dialog it was clicked in, ignoring the button index. It
 * keeps no reference to anything.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.TradeSearchActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(TradeSearchActivity tradeSearchActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
