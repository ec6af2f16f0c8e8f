/*
 * Dismisses the dialog when its cancel button is clicked and does nothing else, and it does not
 * keep the activity it is given.
 */
package app.task.listener;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

public class ClearAllCancelListener implements DialogInterface.OnClickListener {

    public ClearAllCancelListener(DialTaskActivity activity) {

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
