/*
 * Passes a NumberDO response from the network layer unchanged to a UserApi.UserCallbackListener,
 * and routes failures to its onFail2 with the same code and message.
 */
package app.user.api;

import app.network.api.callback.ApiCallback;
import app.model.response.NumberDO;
import com.privevia.network.api.smart.ApiResult;

public class ModelForwardCallback implements ApiCallback<NumberDO> {
    /**
     * Checked for null before each relay, so building this with no listener is allowed and
     * discards both success data and errors.
     */
    public final UserApi.UserCallbackListener callback;

    public ModelForwardCallback(UserApi userApi, UserApi.UserCallbackListener userCallbackListener) {
        this.callback = userCallbackListener;
    }

    public void onResult(ApiResult<NumberDO> p1) {
    }

    public void onSuccess(NumberDO data) {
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
