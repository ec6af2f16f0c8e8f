package app.sdk.user.pay.task;

import android.os.Handler;
import android.os.Looper;

import app.user.api.PaymentApi;

/**
 * Pays an Alipay order (orderInfo as the server signed it) off the main thread and reports the
 * outcome to the callback on the main thread. The Alipay SDK is not part of this build (stand-in
 * behaviour): no payment is made, so every order ends unpaid and the callback gets onError.
 */
public class PaymentCallbackTask implements Runnable {

    public final PaymentApi.PaymentCallback callback;
    public final String orderInfo;

    public PaymentCallbackTask(PaymentApi.PaymentCallback callback, String orderInfo) {
        this.callback = callback;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError("支付未完成");
            }
        });
    }
}
