/*
 * Routes a click on the VIP center screen into its payment flow; the view argument is never read.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.VipCenterActivity;

/**
 * Sends every click to VipCenterActivity.startPayment with the owning activity.
 */
public class VipCenterClickListener implements View.OnClickListener {
    public final VipCenterActivity activity;

    public VipCenterClickListener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VipCenterActivity.startPayment(this.activity);
    }
}
