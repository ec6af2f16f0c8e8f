/*
 * Dialog button handler that only dismisses the dialog. The activity passed to the constructor is
 * never stored or used.
 */
package app.user.profile;

import android.content.DialogInterface;

import com.privevia.user.login.ui.PersonalInfoActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(PersonalInfoActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
