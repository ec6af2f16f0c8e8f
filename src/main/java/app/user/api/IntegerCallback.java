/*
 * Forwards an integer result from the network layer to a UserApi.UserCallbackListener and
 * substitutes 0 when the response carries no number; failures pass straight to onFail2.
 */
package app.user.api;

import app.network.api.callback.ApiCallback;
import com.privevia.network.api.smart.ApiResult;

public class IntegerCallback implements ApiCallback<Integer> {
    public final UserApi.UserCallbackListener callback;

    public IntegerCallback(UserApi userApi, UserApi.UserCallbackListener userCallbackListener) {
        this.callback = userCallbackListener;
    }

    public void onResult(ApiResult<Integer> p1) {
    }

    public void onSuccess(Integer data) {
        // A null payload becomes 0, so a response whose data is missing reaches the listener as
        // Integer 0 rather than null.
        if (data == null) {
            data = 0;
        }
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
