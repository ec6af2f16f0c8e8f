/*
 * Forwards the UserDO carried by a successful response to a UserApi.UserCallbackListener and
 * relays the failure code and message to its onFail2, changing nothing on the way.
 */
package app.user.api;

import app.network.api.callback.ApiCallback;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

public class UserEntityCallback implements ApiCallback<UserDO> {
    /**
     * Optional; when null, both onSuccess and onFail return without doing anything.
     */
    public final UserApi.UserCallbackListener callback;

    public UserEntityCallback(UserApi userApi, UserApi.UserCallbackListener userCallbackListener) {
        this.callback = userCallbackListener;
    }

    public void onResult(ApiResult<UserDO> p1) {
    }

    public void onSuccess(UserDO data) {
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
