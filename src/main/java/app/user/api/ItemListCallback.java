/*
 * Forwards a list payload of any element type from the network layer to a
 * UserApi.UserCallbackListener without inspecting it; errors go to onFail2 with the original code
 * and message.
 */
package app.user.api;

import app.network.api.callback.ApiCallback;
import com.privevia.network.api.smart.ApiResult;

import java.util.List;

public class ItemListCallback implements ApiCallback<List<?>> {
    /**
     * Null-checked on each forward, so with no listener both outcomes are silently dropped.
     */
    public final UserApi.UserCallbackListener callback;

    public ItemListCallback(UserApi userApi, UserApi.UserCallbackListener userCallbackListener) {
        this.callback = userCallbackListener;
    }

    public void onResult(ApiResult<List<?>> p1) {
    }

    public void onSuccess(List<?> data) {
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
