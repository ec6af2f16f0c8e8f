/*
 * Parses a raw JSON response into a WXPaymentInfoApiResult and reports it to a
 * PaymentApi.PaymentCallback. Code 0 delivers the parsed data, and any other code passes the
 * server message to onError. Transport errors go straight to onError.
 */
package app.user.api;

import com.alibaba.fastjson.JSON;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.payment.WXPaymentInfoApiResult;
import app.net.api.base.ResponseListener;
import app.common.log.Logger;

public class WxPaymentListener implements ResponseListener{
    
    private final PaymentApi.PaymentCallback callback;
    
    public WxPaymentListener(PaymentApi api, PaymentApi.PaymentCallback callback){
        this.callback = callback;
    }

    @Override
    public void onError(String errorMsg) {
        this.callback.onError(errorMsg);
    }

    @Override
    public void onResponse(String result) {
        // The raw response string is logged before parsing, so it appears in the log even when
        // parsing or the code check fails.
        Logger.info(result);
        ApiResult apiResult = JSON.parseObject(result, WXPaymentInfoApiResult.class);
        // Only code 0 counts as success. For example, code 2 with a message sends that message to
        // onError, and the data is never forwarded.
        if(apiResult.code == 0){
            callback.onSuccess(apiResult.data);
        }else {
            String errorMsg = apiResult.msg;
            callback.onError(errorMsg);
        }
    }
    
}
