/*
 * Relays a list payload from a parsed response to a UserApi.UserCallbackListener and passes
 * failures to onFail2. A null listener means both outcomes are dropped.
 */
package app.user.api;

import com.privevia.network.api.smart.ApiResult;
import app.network.api.callback.ApiCallback;

import java.util.List;

public class ListCallback implements ApiCallback {
    private final UserApi.UserCallbackListener callback;

    public ListCallback(UserApi api, UserApi.UserCallbackListener callback) {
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
        // This is a raw List cast, so the element types are not checked; a non-list payload throws
        // ClassCastException before the null check.
        List list = (List) o;
        if(callback!=null)
            callback.onSuccess(list);
    }
}
