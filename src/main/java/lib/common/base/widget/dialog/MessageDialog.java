/*
 * Wraps the platform AlertDialog. Callers fill the public fields, then show() reads them all at
 * that moment to build and show a fresh dialog; isShowing reports on the last dialog built.
 */
package lib.common.base.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message box: title, message and up to two buttons, set through the fields before show().
 * The negative button sits on the left, the positive one on the right.
 */
public class MessageDialog {

    private final Context context;
    public String title;
    public String message;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public boolean cancelable = true;

    private AlertDialog dialog;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // A button is added only when its text is set. A null listener is allowed, and the
        // platform then just closes the dialog when that button is pressed.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        builder.setCancelable(cancelable);
        // Each show() builds a new dialog and replaces the reference, so isShowing no longer sees
        // a dialog shown earlier. Field changes made after show() do not reach a dialog already on
        // screen.
        dialog = builder.create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
