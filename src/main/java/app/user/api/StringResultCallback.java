/*
 * Parses a raw JSON response string into a StringApiResult and reports it to a
 * PaymentApi.PaymentCallback. Code 0 delivers the data, and any other code delivers the server
 * message as an error.
 */
package app.user.api;

import com.alibaba.fastjson.JSON;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.StringApiResult;
import app.net.api.base.ResponseListener;

public class StringResultCallback implements ResponseListener{

    private final PaymentApi.PaymentCallback callback;
    
    public StringResultCallback(PaymentApi api, PaymentApi.PaymentCallback callback){
        this.callback = callback;
    }
    
    @Override
    public void onError(String errorMsg) {
        // There is no null check here or in onResponse, so the callback given to the constructor
        // must be non-null.
        callback.onError(errorMsg);
    }

    @Override
    public void onResponse(String result) {
        ApiResult apiResult = JSON.parseObject(result, StringApiResult.class);
        // Zero is the only success code. For example, code 1 with msg set to a text sends that
        // text to onError, and the data is never delivered.
        if(apiResult.code == 0){
            callback.onSuccess(apiResult.data);
        }else {
            String errorMsg = apiResult.msg;
            callback.onError(errorMsg);
        }
    }
    
}
