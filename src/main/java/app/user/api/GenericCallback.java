/*
 * Relays a response payload of any type, unchanged, to a UserApi.UserCallbackListener. Failures go
 * to onFail2 with the same code and message. A null listener silently drops both outcomes.
 */
package app.user.api;

import com.privevia.network.api.smart.ApiResult;
import app.network.api.callback.ApiCallback;

public class GenericCallback implements ApiCallback<Object> {
    private final UserApi.UserCallbackListener callback;

    public GenericCallback(UserApi api, UserApi.UserCallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String msg) {
        if(callback!=null)
            callback.onFail2(code,msg);
    }

    @Override
    public void onResult(ApiResult result) {

    }

    @Override
    public void onSuccess(Object o) {
        if(callback!=null)
            callback.onSuccess(o);
    }
}
