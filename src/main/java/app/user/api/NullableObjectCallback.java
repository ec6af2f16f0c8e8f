/*
 * Forwards an untyped success payload to a UserApi.UserCallbackListener, replacing a missing
 * payload with a default, and relays failures to onFail2 unchanged.
 */
package app.user.api;

import app.network.api.callback.ApiCallback;
import com.privevia.network.api.smart.ApiResult;

public class NullableObjectCallback implements ApiCallback<Object> {
    public final UserApi.UserCallbackListener callback;

    public NullableObjectCallback(UserApi userApi, UserApi.UserCallbackListener userCallbackListener) {
        this.callback = userCallbackListener;
    }

    public void onResult(ApiResult<Object> p1) {
    }

    public void onSuccess(Object data) {
        // Null is replaced by an autoboxed Integer 0, so the listener may get an Integer even for
        // an endpoint whose data is otherwise some other object.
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
