/*
 * A Runnable built on the pay screen with the activity, the error callback and the signed order.
 * The constructor only stores these three values, and all the work happens in run. Its SDK call
 * blocks, which is why this task belongs on a worker thread.
 */
package app.sdk.user.pay.task;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.privevia.user.payment.ui.PayActivity;

import java.util.Map;

import app.user.api.PaymentApi;

/**
 * Hands an Alipay order (orderInfo as the server signed it) to the Alipay SDK off the main thread
 * and reports its answer on the main thread: paid goes to the activity's pay-result path, anything
 * else to the callback as the error message.
 */
public class PaymentCallbackTask implements Runnable {

    public final PayActivity activity;
    public final PaymentApi.PaymentCallback callback;
    public final String orderInfo;

    public PaymentCallbackTask(PayActivity activity, PaymentApi.PaymentCallback callback, String orderInfo) {
        this.activity = activity;
        this.callback = callback;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // payV2 blocks until the Alipay flow ends, and true asks the SDK to show its own loading
        // view. The map is captured as final so the posted Runnable can read it.
        final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Putting the constant first keeps a missing resultStatus from throwing. Only
                // "9000" reaches handlePayResult(true); every other status, a missing one
                // included, goes to onError with the memo text.
                if ("9000".equals(result.get("resultStatus"))) {
                    activity.handlePayResult(true);
                } else {
                    callback.onError(result.get("memo"));
                }
            }
        });
    }
}
