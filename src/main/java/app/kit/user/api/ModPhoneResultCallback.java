package app.kit.user.api;

import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

import app.network.api.callback.ApiCallback;
import app.user.api.UserApi;

/**
 * Passes the updated UserDO to a UserCallbackListener, and failures to its onFail2.
 */
public class ModPhoneResultCallback implements ApiCallback<UserDO> {
    public final UserApi.UserCallbackListener callback;

    public ModPhoneResultCallback(UserApi userApi, UserApi.UserCallbackListener userCallbackListener) {
        this.callback = userCallbackListener;
    }

    @Override
    public void onResult(ApiResult<UserDO> result) {
    }

    @Override
    public void onSuccess(UserDO data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        if (callback != null) {
            callback.onFail2(code, msg);
        }
    }
}
