/*
 * Fills the VIP center header from the member info response and stores the response, null
 * included, in SerialCache in both branches. An active member gets the member title, an end date
 * or a permanent label, and hidden purchase views. Anyone else gets the regular-user texts, with
 * the pay button and the price and payment layouts shown.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.UserVipDO;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

import app.api.StringHelper;
import app.cache.SerialCache;
import app.common.ToastUtil;

/**
 * 会员信息回调
 */
public class VipInfoCallback implements  Api.Callback {

    public final VipCenterActivity activity;

    public VipInfoCallback(VipCenterActivity vipCenterActivity) {
        this.activity = vipCenterActivity;
    }

    @Override
    public void onFial(int i, String s) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        UserVipDO uvdo = (UserVipDO) o;
        activity.loadingDialog.dismiss();
        // A null response falls into the else branch, as does a record whose delete field is not
        // 0.
        if (uvdo != null && uvdo.delete == 0) {
            activity.vipTitleText.setText("尊享会员");
            // The end date is written first and overwritten when is_long_vip is 1, so permanent
            // members see only the permanent label.
            activity.vipDescText.setText(StringHelper.newBuilder("至 ").append(uvdo.vip_end).toString());
            if (uvdo.is_long_vip == 1) {
                activity.vipDescText.setText("永久会员");
            }
            activity.payButton.setVisibility(View.GONE);
            activity.vipPriceLayout.setVisibility(View.GONE);
            activity.vipPayLayout.setVisibility(View.GONE);
        } else {
            activity.vipTitleText.setText("普通用户");
            activity.vipDescText.setText("开通会员立享全部会员权益");
            activity.payButton.setVisibility(View.VISIBLE);
            activity.vipPriceLayout.setVisibility(View.VISIBLE);
            activity.vipPayLayout.setVisibility(View.VISIBLE);
        }

        // 保存
        SerialCache.SerialCacheHolder.instance.put("VIP_NFO", uvdo);
    }
}
