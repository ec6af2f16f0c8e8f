/*
 * Passes a parsed UserDO to a UserApi.UserCallbackListener on success and the code and message to
 * onFail2 on failure. modifyUserInfo pairs it with UserTypeB.
 */
package app.user.api;

import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;
import app.network.api.callback.ApiCallback;

public class UserCallbackB implements ApiCallback {
    private final UserApi.UserCallbackListener callback;

    public UserCallbackB(UserApi api, UserApi.UserCallbackListener callback) {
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
        // The cast runs first, so a payload of the wrong type fails here whether or not a listener
        // is set.
        UserDO info = (UserDO) o;
        if(callback!=null)
            callback.onSuccess(info);
    }
}
