/*
 * Dialog button handler for TradeSearchActivity that dismisses the dialog first, then opens
 * VipCenterActivity from the activity's activity context, whatever button index it receives.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

public class TradeSearchVipListener implements DialogInterface.OnClickListener {
    public final TradeSearchActivity activity;

    public TradeSearchVipListener(TradeSearchActivity tradeSearchActivity) {
        this.activity = tradeSearchActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        VipCenterActivity.start(this.activity.activity);
    }
}
