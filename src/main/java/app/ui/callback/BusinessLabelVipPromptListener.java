/*
 * Dialog button handler for the business label screen: it closes the dialog, then opens the VIP
 * center, passing the screen's own activity field as the context to start from.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.BusinessLabelActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

public class BusinessLabelVipPromptListener implements DialogInterface.OnClickListener {
    public final BusinessLabelActivity activity;

    public BusinessLabelVipPromptListener(BusinessLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        VipCenterActivity.start(this.activity.activity);
    }
}
