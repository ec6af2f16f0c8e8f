/*
 * Handles the coupon lookup for VipCenterActivity. Both outcomes close the loading dialog; failure
 * then shows the message. A non-null coupon is stored, shown with its code and saving, and the
 * price is recalculated.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CouponDO;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

import app.common.ToastUtil;

public class VipCouponCallback implements Api.Callback<CouponDO> {
    public final VipCenterActivity activity;

    public VipCouponCallback(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int code, String message) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(message);
    }

    @Override
    public void onSuccess(CouponDO data) {
        activity.loadingDialog.dismiss();

        // A null coupon leaves the stored coupon and couponView as they were.
        if (data != null) {
            activity.coupon = data;
            activity.couponView.setVisibility(View.VISIBLE);
            // Code "ABC" with money 20 shows "已使用优惠码 ABC 节省了￥ 20 元".
            activity.couponView.setText(new StringBuilder("已使用优惠码 ")
                    .append(data.getCode())
                    .append(" 节省了￥ ")
                    .append(data.getMoney())
                    .append(" 元").toString());
            // The price is recalculated after coupon is assigned, so it can use the new discount.
            activity.updatePrice();
        }

    }
}
