/*
 * Relays a parsed page of results to a UserApi.UserCallbackListener and passes failures to onFail2
 * unchanged. A null listener silently drops both; fetchFriendCircleList pairs it with
 * FriendPageType.
 */
package app.user.api;

import com.privevia.network.api.smart.ApiResult;
import app.model.response.PageResult;
import app.network.api.callback.ApiCallback;

public class FriendPageCallback implements ApiCallback {
    private final UserApi.UserCallbackListener callback;

    public FriendPageCallback(UserApi api, UserApi.UserCallbackListener callback) {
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
        // This is a raw PageResult cast, so the element type is not checked here; it depends on
        // the type token used for parsing.
        PageResult info = (PageResult) o;
        if(callback!=null)
            callback.onSuccess(info);
    }
}
