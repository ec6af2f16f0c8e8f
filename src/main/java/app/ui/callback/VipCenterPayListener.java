/*
 * Keeps the VIP center activity as a payment result callback and adds no methods of its own.
 */
package app.ui.callback;

import com.privevia.user.payment.ui.PayActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

public class VipCenterPayListener implements PayActivity.PayResultCallback {
    public final VipCenterActivity activity;

    public VipCenterPayListener(VipCenterActivity activity) {
        this.activity=activity;
    }

}
