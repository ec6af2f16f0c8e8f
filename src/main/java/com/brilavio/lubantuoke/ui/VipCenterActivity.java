/*
 * Lets a logged-in user pick a VIP plan, apply a coupon and pay for membership. On creation it
 * asks the server for the user's VIP info and for the price list, using callbacks that are given
 * this activity. Tapping a price row highlights it, records the plan in selectedPrice, longVip,
 * vipYear and vipDay, and recomputes payAmount. It then shows a benefits dialog whose confirm
 * button calls startPayment. startPayment packs the plan into a VipExtraDO as JSON, installs
 * VipCenterPayListener as the static PayActivity result callback and opens PayActivity. vipPrice
 * must be set before any row tap, because every row handler reads a field of it.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.user.payment.ui.PayActivity;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CouponDO;
import com.brilavio.lubantuoke.api.VipExtraDO;
import com.brilavio.lubantuoke.api.VipPriceDO;

import app.common.core.util.StatusBarHelper;
import lib.common.base.widget.dialog.MessageDialog;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.config.ConfigUtils;
import app.util.AppUtils;
import lib.kit.user.track.event.AppLogger;
import app.api.StringHelper;
import app.helper.UserUtils;
import app.ui.callback.VipCenterClickListener;
import app.ui.callback.VipCenterPayListener;
import app.ui.callback.VipCouponCallback;
import app.ui.callback.VipInfoCallback;
import app.ui.callback.VipPriceCallback;

public class VipCenterActivity extends AppCompatActivity implements View.OnClickListener {

    public View couponLayout, vipPriceLayout, vipPayLayout;
    public TextView priceMonth1, oldPriceMonth1;
    public TextView priceYear1, oldPriceYear1;
    public TextView priceYear2, oldPriceYear2;
    public TextView priceYear3, oldPriceYear3;
    public TextView priceYearLong, oldPriceYearLong;
    public EditText couponInput;
    public Button couponButton;

    public View monthOneRow, yearOneRow, yearTwoRow, yearThreeRow, yearLongRow;

    public TextView vipTitleText, vipDescText;
    public Button payButton;
    public TextView couponView;

    /**
     * Applied coupon: while non-null, its money is taken off the price in updatePrice and its code
     * is sent as share_code in startPayment.
     */
    public CouponDO coupon;

    /**
     * Available plans; each row handler reads one of its fields into selectedPrice.
     */
    public VipPriceDO vipPrice;

    /**
     * Plan encoding: month sets vipDay 30 and vipYear -1; the year rows set vipYear 1, 2 or 3 and
     * vipDay -1; the long plan sets longVip and both fields to -1. Here -1 marks a field that does
     * not apply.
     */
    public boolean longVip;
    public int vipYear, vipDay;
    /**
     * Amount sent to payment: the plan's nowPrice minus any coupon money. It stays 0 until a plan
     * is priced, which startPayment rejects.
     */
    public double payAmount;

    public VipPriceDO.PriceDO selectedPrice;
    public TextLoadingDialog loadingDialog;

    /**
     * Entry point that sends a logged-out user to the login screen instead of opening this screen.
     */
    public static void start(Context context) {
        boolean isLogin = AppUtils.isLogin();
        if (!isLogin) {
            UserUtils.startLogin(context, null);
            return;
        }
        StringHelper.startActivityOf(context, VipCenterActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        StatusBarHelper.setup(this);
        loadingDialog = new TextLoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_vip_agreement).setOnClickListener(this);

        couponLayout = findViewById(R.id.ll_coupon);
        vipPriceLayout = findViewById(R.id.ll_price);

        monthOneRow = findViewById(R.id.rl_price_month_1);
        priceMonth1 = findViewById(R.id.tv_price_month_1);
        oldPriceMonth1 = findViewById(R.id.tv_unprice_month_1);
        monthOneRow.setOnClickListener(this);

        yearOneRow = findViewById(R.id.rl_price_year_1);
        priceYear1 = findViewById(R.id.tv_price_year_1);
        oldPriceYear1 = findViewById(R.id.tv_unprice_year_1);
        yearOneRow.setOnClickListener(this);

        yearTwoRow = findViewById(R.id.rl_price_year_2);
        priceYear2 = findViewById(R.id.tv_price_year_2);
        oldPriceYear2 = findViewById(R.id.tv_unprice_year_2);
        yearTwoRow.setOnClickListener(this);

        yearThreeRow = findViewById(R.id.rl_price_year_3);
        priceYear3 = findViewById(R.id.tv_price_year_3);
        oldPriceYear3 = findViewById(R.id.tv_unprice_year_3);
        yearThreeRow.setOnClickListener(this);

        yearLongRow = findViewById(R.id.rl_price_year_long);
        priceYearLong = findViewById(R.id.tv_price_year_long);
        oldPriceYearLong = findViewById(R.id.tv_unprice_year_long);
        yearLongRow.setOnClickListener(this);

        vipTitleText = findViewById(R.id.tv_vip_title);
        vipDescText = findViewById(R.id.tv_vip_desc);

        vipPayLayout = findViewById(R.id.ll_pay);
        payButton = findViewById(R.id.btn_pay);
        // The pay button has its own listener object, built with this activity, rather than going
        // through onClick below.
        payButton.setOnClickListener(new VipCenterClickListener(this));

        couponView = findViewById(R.id.tv_coupon_desc);
        couponInput = findViewById(R.id.et_coupon);
        couponButton = findViewById(R.id.btn_coupon);
        couponButton.setOnClickListener(this);

        // fetch vip info & price
        new Api().fetchUserVipInfo(StringHelper.currentUserId(), new VipInfoCallback(this));
        // Only the price request is tied to the loading dialog; the VIP info request runs without
        // it.
        StringHelper.showDialogAndCreateApi(loadingDialog).fetchUserVipPrice(new VipPriceCallback(this));
        AppLogger.log("进入到会员中心界面");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_vip_agreement) {
            H5WebviewActivity.start(this, "http://cms.appvendor.example/content/page?id=270");
        } else if (v.getId() == R.id.btn_coupon) {
            // An empty code only shows a toast and sends no request. The keyboard is hidden in
            // both cases.
            String code = couponInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast("请输入优惠码");
            } else {
                new Api().useCoupon(code, new VipCouponCallback(this));
            }
            ToastUtil.hideKeyboard(this);
        } else if (v.getId() == R.id.rl_price_month_1) {
            monthOneRow.setBackgroundResource(R.drawable.bg_price_select);
            yearOneRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearTwoRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearThreeRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearLongRow.setBackgroundResource(R.drawable.bg_price_unselect);
            // If this plan is missing from vipPrice, selectedPrice becomes null and updatePrice
            // only shows a toast.
            selectedPrice = vipPrice.vip_1_month;
            longVip = false;
            vipYear = -1;
            vipDay = 30;
            updatePrice();
            showBenefits(true, false, false);
        } else if (v.getId() == R.id.rl_price_year_1) {
            monthOneRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearOneRow.setBackgroundResource(R.drawable.bg_price_select);
            yearTwoRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearThreeRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearLongRow.setBackgroundResource(R.drawable.bg_price_unselect);
            selectedPrice = vipPrice.vip_1_year;
            longVip = false;
            vipYear = 1;
            vipDay = -1;
            updatePrice();
            showBenefits(false, true, false);
        } else if (v.getId() == R.id.rl_price_year_2) {
            monthOneRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearOneRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearTwoRow.setBackgroundResource(R.drawable.bg_price_select);
            yearThreeRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearLongRow.setBackgroundResource(R.drawable.bg_price_unselect);
            selectedPrice = vipPrice.vip_2_year;
            longVip = false;
            vipYear = 2;
            vipDay = -1;
            updatePrice();
            // The multi-year plans show the same year benefits text as the one-year plan.
            showBenefits(false, true, false);
        } else if (v.getId() == R.id.rl_price_year_3) {
            monthOneRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearOneRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearTwoRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearThreeRow.setBackgroundResource(R.drawable.bg_price_select);
            yearLongRow.setBackgroundResource(R.drawable.bg_price_unselect);
            selectedPrice = vipPrice.vip_3_year;
            longVip = false;
            vipYear = 3;
            vipDay = -1;
            updatePrice();
            showBenefits(false, true, false);
        } else if (v.getId() == R.id.rl_price_year_long) {
            monthOneRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearOneRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearTwoRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearThreeRow.setBackgroundResource(R.drawable.bg_price_unselect);
            yearLongRow.setBackgroundResource(R.drawable.bg_price_select);
            selectedPrice = vipPrice.vip_long_year;
            longVip = true;
            vipYear = -1;
            vipDay = -1;
            updatePrice();
            showBenefits(false, false, true);
        }
    }

    /**
     * Recomputes payAmount from nowPrice on every call, so selecting plans again never subtracts
     * the coupon twice. For example, nowPrice 98 with coupon money 10 gives 88, and that amount is
     * written into the pay button label.
     */
    public final void updatePrice() {
        if (selectedPrice == null) {
            ToastUtil.showToast("请选择");
        } else {
            AppLogger.log("会员中心 点击了价格");
            payAmount = selectedPrice.nowPrice;
            if (coupon != null) {
                payAmount -= coupon.getMoney();
            }

            payButton.setText(StringHelper.newBuilder("立即开通(").append(payAmount).append(")").toString());
        }
    }

    /**
     * Picks which config text to show in order long, then year, then month; if all three flags are
     * false it falls back to the year text. The longVip parameter hides the field of the same
     * name.
     */
    public final void showBenefits(boolean monthVip, boolean yearVip, boolean longVip) {
        String str = ConfigUtils.getString("month_vip_desc");
        String str1 = ConfigUtils.getString("year_vip_desc");
        String str2 = ConfigUtils.getString("long_vip_desc");

        String desc;
        if (longVip) {
            desc = str2;
        } else if (yearVip) {
            desc = str1;
        } else if (monthVip) {
            desc = str;
        } else {
            desc = str1;
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.title = "会员权益说明";
        dialog.message = desc;
        dialog.negativeText = "稍后再说";
        dialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        dialog.positiveText = "立即开通";
        // Confirming the dialog goes straight to payment with whatever payAmount updatePrice last
        // set.
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startPayment(VipCenterActivity.this);
            }
        };
        dialog.show();
    }

    /**
     * Static and reads all plan state from the activity passed in. It stops with a toast when
     * payAmount is zero or below, e.g. when nothing has been priced yet.
     */
    public static void startPayment(VipCenterActivity activity) {
        if (activity.payAmount <= 0) {
            ToastUtil.showToast("非法参数");
            return;
        }
        AppLogger.log("会员中心 点击了支付按钮");
        VipExtraDO extraDO = new VipExtraDO();
        // Assumes a logged-in user, as start() ensures before this screen opens.
        extraDO.user_id = AppUtils.getLoginUser().id;
        // Only is_long_vip differs between the branches (1 for the long plan, 0 otherwise); year
        // and day are copied as the row handler set them.
        if (activity.longVip) {
            extraDO.is_long_vip = 1;
            extraDO.vip_year = activity.vipYear;
            extraDO.vip_day = activity.vipDay;
        } else {
            extraDO.is_long_vip = 0;
            extraDO.vip_year = activity.vipYear;
            extraDO.vip_day = activity.vipDay;
        }
        if (activity.coupon != null) {
            extraDO.share_code = activity.coupon.getCode();
        }
        // The plan details go to PayActivity as one JSON string under key_extra.
        String extraJson = JSON.toJSONString(extraDO);
        String vipDes = StringHelper.newBuilder("开通").append(ToastUtil.getAppName(activity)).
                append("会员").toString();
        double money = activity.payAmount;
        VipCenterPayListener payListener = new VipCenterPayListener(activity);
        PayActivity.PayResultCallback previousCallback = PayActivity.resultCallback;
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("key_money", money);
        intent.putExtra("key_des", vipDes);
        intent.putExtra("key_extra", extraJson);
        intent.putExtra("key_dafault_paytype", 1);
        // Set on the static field before the activity starts, so PayActivity finds this listener
        // when it reports a result; each payment attempt replaces the one before.
        PayActivity.resultCallback = payListener;
        activity.startActivity(intent);
    }

}
