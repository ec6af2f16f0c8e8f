/*
 * Dialog button handler for the Quanguo screen: it dismisses the dialog, then opens the VIP center
 * using the activity's own activity field as context.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

public class QuanguoVipPromptListener implements DialogInterface.OnClickListener {
    public final QuanguoActivity activity;

    public QuanguoVipPromptListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        VipCenterActivity.start(this.activity.activity);
    }
}
