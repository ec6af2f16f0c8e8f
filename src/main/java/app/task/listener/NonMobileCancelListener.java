/*
 * Dismisses the confirmation dialog when its cancel button is clicked and does nothing else; the
 * activity argument is not kept.
 */
package app.task.listener;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

public class NonMobileCancelListener implements DialogInterface.OnClickListener {

    public NonMobileCancelListener(DialTaskActivity activity) {

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
