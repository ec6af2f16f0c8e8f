// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), the billing service to which the app hands an order the server signed: Alipay is not here, so no order is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the order; resultStatus "9000" would be paid, and memo tells why not. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        // Ignores the order and always answers 6001, Alipay's code for a payment the user
        // cancelled.
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        return result;
    }
}
