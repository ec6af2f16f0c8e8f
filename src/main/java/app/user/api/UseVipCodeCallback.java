/*
 * Relays a parsed response to a UserApi.UserCallbackListener. Success data passes through
 * unchanged and failures go to onFail2. It is the only callback here that also logs the full
 * ApiResult when onResult is called.
 */
package app.user.api;

import com.alibaba.fastjson.JSON;
import com.privevia.network.api.smart.ApiResult;
import app.api.StringHelper;
import app.common.log.Logger;
import app.network.api.callback.ApiCallback;

public class UseVipCodeCallback implements ApiCallback<Object> {
    private final UserApi.UserCallbackListener callback;

    public UseVipCodeCallback(UserApi api, UserApi.UserCallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String msg) {
        if(callback!=null)
            callback.onFail2(code,msg);
    }

    @Override
    public void onResult(ApiResult result) {
        // Serialises the whole ApiResult with fastjson, so the log line reads useVipCode: followed
        // by the result as JSON.
        Logger.info(StringHelper.newBuilder("useVipCode:").append(JSON.toJSONString(result)).toString());
    }

    @Override
    public void onSuccess(Object o) {
        if(callback!=null)
            callback.onSuccess(o);
    }
}
