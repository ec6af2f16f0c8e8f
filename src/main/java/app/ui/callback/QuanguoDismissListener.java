/*
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.QuanguoActivity;

public class QuanguoDismissListener implements DialogInterface.OnClickListener {

    public QuanguoDismissListener(QuanguoActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
