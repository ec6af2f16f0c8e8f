/*
 * Adapts a network ApiCallback to a UserApi.UserCallbackListener for responses carrying a
 * UserShareDO. It forwards the value on success and the code and message on failure, and does
 * nothing when the listener is null.
 */
package app.user.api;

import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserShareDO;
import app.network.api.callback.ApiCallback;

public class UserShareCallback implements ApiCallback {
    private final UserApi.UserCallbackListener callback;

    public UserShareCallback(UserApi api, UserApi.UserCallbackListener callback) {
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
        // The cast precedes the null check, so a non-UserShareDO payload throws even without a
        // listener.
        UserShareDO info = (UserShareDO) o;
        if(callback!=null)
            callback.onSuccess(info);
    }
}
