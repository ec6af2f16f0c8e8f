/*
 * Adapts the network layer's ApiCallback<Object> to a UserApi.UserCallbackListener: successful
 * data is forwarded unchanged to onSuccess, and the failure code and message go to onFail2.
 */
package app.user.api;

import app.network.api.callback.ApiCallback;
import com.privevia.network.api.smart.ApiResult;

public class DirectCallback implements ApiCallback<Object> {
    /**
     * May be null; every forward checks it first, so a call made without a listener simply drops
     * its outcome.
     */
    public final UserApi.UserCallbackListener callback;

    public DirectCallback(UserApi userApi, UserApi.UserCallbackListener userCallbackListener) {
        this.callback = userCallbackListener;
    }

    public void onResult(ApiResult<Object> p1) {
    }

    public void onSuccess(Object data) {
        UserApi.UserCallbackListener userCallbackListener = this.callback;
        if (userCallbackListener != null) {
            userCallbackListener.onSuccess(data);
        }
    }

    public void onFail(int code, String msg) {
        UserApi.UserCallbackListener userCallbackListener = this.callback;
        if (userCallbackListener != null) {
            userCallbackListener.onFail2(code, msg);
        }
    }
}
