/*
 * Shows a checkout screen for an amount and description taken from the launching Intent, lets the
 * user pick pay type 1 (wx) or 2 (ali), and starts the payment for that type. onCreate checks the
 * extras and wires the views. selectPayType keeps payType and the two check icons in step. A pay
 * tap shows a shared loading dialog and posts a signed request to the endpoint for the chosen
 * type. On type 1 success it builds a WeChat SDK PayReq, opens the app's own WXPayEntryActivity
 * with request code 256 and sends the request; onActivityResult then turns that result into
 * handlePayResult.
 */
package com.privevia.user.payment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.user.api.domain.UserDO;
import app.common.util.ThreadUtil2;
import com.privevia.user.payment.WXPaymentInfo;
import com.brilavio.lubantuoke.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.common.security.crypto.AmountEncryptor;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.user.api.PaymentApi;
import app.user.api.StringResultCallback;
import app.user.api.WxPaymentListener;
import app.kit.user.widget.LoadingDialog;
import app.sdk.user.pay.task.PaymentCallbackTask;

//支付
public class PayActivity extends BaseActivity implements View.OnClickListener {

    //支付完成回调
    public interface PayResultCallback {

    }

    /**
     * Holds this same instance, set in onCreate, and is used as the Context for the loading
     * dialog, the entry Intent and the WeChat API object.
     */
    public Activity activity;
    /**
     * Static, so every instance shares it and PayResultActivity reads it too; here it is only
     * read, and a non-null value is what lets handlePayResult show the failure toast.
     */
    public static PayResultCallback resultCallback;

    public TextView moneyText, descText;

    //1表示wx，2表示zfb
    public int payType = 1;
    //所有支持的支付方式对应的按钮
    public View payButton;
    public LinearLayout aliLayout, wxLayout;
    public ImageView aliCheck, wxCheck, backButton;


    //支付金额
    public double money;
    public String desc;
    public String extra;
    /**
     * Read from the key_dafault_paytype extra, default 1; a value other than 1 or 2 leaves payType
     * at 1 because selectPayType ignores it.
     */
    public int defaultPayType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        StatusBarHelper.setup(this);
        this.activity = this;
        Intent intent = getIntent();
        // The default is 0, so a missing key_money fails the money<=0 check below; the float
        // literal widens to the double 0.0.
        this.money = intent.getDoubleExtra("key_money", 0.00f);
        this.desc = intent.getStringExtra("key_des");
        this.extra = intent.getStringExtra("key_extra");
        this.defaultPayType = intent.getIntExtra("key_dafault_paytype", 1);
        // A non-positive amount or an empty description ends the activity before any view is
        // looked up, so no listener is set and selectPayType never runs.
        if( this.money<=0 || TextUtils.isEmpty(desc) ){
            ToastUtil.showToast("参数异常");
            finish();
            return;
        }

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        descText = findViewById(R.id.tv_desc);
        descText.setText(desc );
        moneyText = findViewById(R.id.tv_money);
        // %s prints the double as Double.toString does, so 9.9 shows as 9.9元 and 10 as 10.0元.
        moneyText.setText(String.format("%s元", money));

        wxLayout = findViewById(R.id.layout_wx);
        wxCheck = findViewById(R.id.select_wx);
        wxLayout.setOnClickListener(this);
        aliLayout = findViewById(R.id.layout_zfb);
        aliCheck = findViewById(R.id.select_zfb);
        aliLayout.setOnClickListener(this);

        payButton = findViewById(R.id.pay);
        payButton.setOnClickListener(this);

        // Must come after wxCheck and aliCheck are found, since selectPayType sets their images.
        selectPayType(defaultPayType);
    }

    //切换选中的支付方式
    public void selectPayType(int paytype) {
        // Only 1 and 2 change state; any other value leaves payType and both icons as they were.
        if (paytype == 1) {
            payType = 1;
            wxCheck.setImageResource(R.drawable.icon_pay_selected);
            aliCheck.setImageResource(R.drawable.icon_pay_select);
        } else if (paytype == 2) {
            payType = 2;
            aliCheck.setImageResource(R.drawable.icon_pay_selected);
            wxCheck.setImageResource(R.drawable.icon_pay_select);
        }
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in onCreate, so only those exact
        // views react.
        if (v == backButton) {
            finish();
        } else if (v == wxLayout) {
            this.payType = 1;
            selectPayType(this.payType);
        } else if (v == aliLayout) {
            this.payType = 2;
            selectPayType(this.payType);
        } else if (v == payButton) {
            //用户选择的支付方式
            int payType = this.payType;
            //Obtain money
            double money = this.money;
            //Obtain desc
            String desc = this.desc;
            String extra = this.extra;
            PaymentApi userApi = new PaymentApi();
            //Obtain user
            UserDO user = AppUtils.getLoginUser();
            int userId = user.getId();
            // One LoadingDialog is reused while the field still holds it; dismissLoading nulls the
            // field, so the next tap after a request finishes builds a new one. Back cancels it, a
            // touch outside does not.
            LoadingDialog dialog = this.loadingDialog;
            if (dialog == null) {
                dialog = new LoadingDialog(activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                this.loadingDialog = dialog;
            }
            dialog.show();
            // Both branches send the same parameters and differ only in endpoint, response wrapper
            // and success handling.
            if (payType == 1) {
                //微信支付
                String priceStr = String.valueOf(money);
                PaymentApi.PaymentCallback callback = new PaymentApi.PaymentCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast relies on WxPaymentListener, which wraps this callback,
                        // delivering a WXPaymentInfo.
                        WXPaymentInfo wxPaymentInfo = (WXPaymentInfo) data;
                        // Dismissed before the hand-off, so the dialog and its field are cleared
                        // whether or not the entry activity below is found.
                        dismissLoading();
                        PayReq req = new PayReq();
                        req.appId = wxPaymentInfo.getAppId();
                        req.partnerId = wxPaymentInfo.getMchId();
                        req.prepayId = wxPaymentInfo.getPrepayId();
                        // The WeChat SDK expects this fixed packageValue for app payments; the
                        // other fields are copied from the server's response.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = wxPaymentInfo.getNonceStr();
                        req.timeStamp = wxPaymentInfo.getTimeStamp();
                        req.sign = wxPaymentInfo.getSign();
                        PayActivity payActivity = PayActivity.this;
                        //跳转到支付加载实体类
                        try {
                            // The class is found by name from the running app's package plus
                            // .wxapi.WXPayEntryActivity; if it is absent, Class.forName throws and
                            // only a toast and a log line follow.
                            String wxEntryPackageName = ToastUtil.getAppPackage(payActivity) + ".wxapi.WXPayEntryActivity";
                            Class<?> wxEntry = Class.forName(wxEntryPackageName);
                            Intent intent = new Intent(payActivity.activity, wxEntry);
                            // Request code 256 is the value onActivityResult checks to recognise
                            // this entry activity's result.
                            payActivity.startActivityForResult(intent, 256);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("没有找到微信支付实体类");
                            Logger.error("没有找到微信支付实体类：" + e.getMessage());
                        }
                        // Runs after the try block whether or not the entry activity started; the
                        // API object is created with no app id and with signature checking off.
                        WXAPIFactory.createWXAPI(PayActivity.this.activity, null, false).sendReq(req);
                    }

                    @Override
                    public void onError(String error) {
                        // The error text is shown as is, and the dialog is closed so the user can
                        // tap pay again.
                        ToastUtil.showToast(error);
                        dismissLoading();
                    }
                };
                HttpRequest request = HttpRequest.create("https://api.example" + "/user_payment/fetchWXPaymentInfo");
                request.addParam("user_id", String.valueOf(userId));
                // The amount goes through AmountEncryptor as String.valueOf(money), so 9.9 is
                // encrypted as "9.9" and never sent as plain text.
                request.addParam("encrypt_money", AmountEncryptor.encrypt(priceStr));
                request.addParam("desc", desc);
                request.addParam("extra", extra);
                request.addParam("app_package", ToastUtil.getAppPackage(AppConstants.appContext));
                request.sign();
                // The wx branch wraps the callback in WxPaymentListener and type 2 uses
                // StringResultCallback; the cast in each onSuccess depends on that pairing.
                userApi.requestString(request, new WxPaymentListener(userApi, callback));
            } else if (payType == 2) {
                //支付宝支付
                String priceStr = String.valueOf(money);
                PaymentApi.PaymentCallback callback = new PaymentApi.PaymentCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        String orderInfo = (String) data;
                        dismissLoading();
                        // The task gets this callback as well as the order string and runs off the
                        // main thread on ThreadUtil2.executor.
                        PaymentCallbackTask task = new PaymentCallbackTask(PayActivity.this, this, orderInfo);
                        ThreadUtil2.executor.execute(task);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(error);
                        dismissLoading();
                    }
                };
                HttpRequest request = HttpRequest.create("https://api.example" + "/user_payment/fetchAliPaymentInfo");
                request.addParam("user_id", String.valueOf(userId));
                request.addParam("encrypt_money", AmountEncryptor.encrypt(priceStr));
                request.addParam("desc", desc);
                request.addParam("extra", extra);
                request.addParam("app_package", ToastUtil.getAppPackage(AppConstants.appContext));
                request.sign();
                userApi.requestString(request, new StringResultCallback(userApi, callback));
            } else {
                //未知支付
                dismissLoading();
            }
            return;
        }

    }

    /**
     * Reached from onActivityResult with the wx result. On success it persists vip = 1 on the
     * login user, opens PayResultActivity and finishes this screen. On failure it shows a toast
     * only when the static resultCallback is set.
     */
    public final void handlePayResult(boolean success) {
        if (success) {
            //支付成功更新用户
            UserDO uDO = AppUtils.getLoginUser();
            // The flag is set on the object from getLoginUser and persisted through saveLoginUser.
            uDO.vip = 1;
            AppUtils.saveLoginUser(uDO);
            Intent mainpage = new Intent();
            mainpage.setClass(this, PayResultActivity.class);
            startActivity(mainpage);
            finish();
        } else {
            PayResultCallback callback = resultCallback;
            if (callback != null) {
                ToastUtil.showToast("支付失败");
            }
        }
    }


    //微信支付结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 256 with RESULT_OK is handled; a cancelled return does nothing here, and the
        // loading dialog was already closed in onSuccess.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            Intent resultIntent = data;
            // A missing wx_key_pay_result reads as -3 and counts as failure; only 0 counts as
            // success.
            int result = resultIntent.getIntExtra("wx_key_pay_result", -3);
            boolean resultOk = 0 == result;
            handlePayResult(resultOk);
            return;
        }
    }


    /**
     * Null whenever no dialog is showing; set in onClick and cleared by dismissLoading.
     */
    public LoadingDialog loadingDialog;
    public void dismissLoading() {
        // The field is cleared before dismiss, so a second call, such as from onDestroy after a
        // callback already ran, does nothing.
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            this.loadingDialog = null;
            dialog.dismiss();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing if the screen goes away while a request is
        // pending, so it is not left on a destroyed activity.
        dismissLoading();
    }
}
