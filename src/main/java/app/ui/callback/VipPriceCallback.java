/*
 * Fills the VIP center price table from the VIP price response and keeps the response on the
 * activity. Five plans are shown: permanent, three-year, two-year, one-year and one-month. Each
 * plan gets its current price as "¥ x" and its original price as "原价¥ x". A null response only
 * dismisses the loading dialog.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.VipPriceDO;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

import app.common.ToastUtil;
import app.helper.UserUtils;

/**
 * vip价格回调
 */
public class VipPriceCallback implements Api.Callback{

    public final VipCenterActivity activity;

    public VipPriceCallback(VipCenterActivity vipCenterActivity) {
        this.activity = vipCenterActivity;
    }

    @Override
    public void onFial(int i, String s) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        VipPriceDO vipPriceDO = (VipPriceDO) o;
        activity.loadingDialog.dismiss();
        if (vipPriceDO != null){
            // Stored before the click below, so any handler that the row click runs can read the
            // new prices.
            activity.vipPrice = vipPriceDO;
            // For non-members, performClick runs the one-year row's click handler as if it were
            // tapped, and this happens before the price texts are set. Members keep whatever
            // selection they had.
            if (!UserUtils.isVip()){
                activity.yearOneRow.performClick();
            }
            // The %s pattern prints the price field's string form, so a price of 199 becomes "¥
            // 199"; a null plan object here throws a NullPointerException.
            activity.priceYearLong.setText(String.format("¥ %s", vipPriceDO.vip_long_year.nowPrice));
            activity.oldPriceYearLong.setText(String.format("原价¥ %s", vipPriceDO.vip_long_year.originalPrice));

            activity.priceYear3.setText(String.format("¥ %s", vipPriceDO.vip_3_year.nowPrice));
            activity.oldPriceYear3.setText(String.format("原价¥ %s", vipPriceDO.vip_3_year.originalPrice));

            activity.priceYear2.setText(String.format("¥ %s", vipPriceDO.vip_2_year.nowPrice));
            activity.oldPriceYear2.setText(String.format("原价¥ %s", vipPriceDO.vip_2_year.originalPrice));

            activity.priceYear1.setText(String.format("¥ %s", vipPriceDO.vip_1_year.nowPrice));
            activity.oldPriceYear1.setText(String.format("原价¥ %s", vipPriceDO.vip_1_year.originalPrice));

            activity.priceMonth1.setText(String.format("¥ %s", vipPriceDO.vip_1_month.nowPrice));
            activity.oldPriceMonth1.setText(String.format("原价¥ %s", vipPriceDO.vip_1_month.originalPrice));
        }
    }
}
