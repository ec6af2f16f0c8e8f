package app.core.user.api;

import com.privevia.network.api.smart.ApiResult;

import app.model.response.NumberDO;
import app.model.response.PageResult;
import app.network.api.callback.ApiCallback;
import app.user.api.UserApi;

/**
 * Passes a friend's circle page to a UserCallbackListener, and failures to its onFail2.
 */
public class UserApiResultListener implements ApiCallback<PageResult<NumberDO>> {
    public final UserApi.UserCallbackListener callback;

    public UserApiResultListener(UserApi userApi, UserApi.UserCallbackListener userCallbackListener) {
        this.callback = userCallbackListener;
    }

    @Override
    public void onResult(ApiResult<PageResult<NumberDO>> result) {
    }

    @Override
    public void onSuccess(PageResult<NumberDO> data) {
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
