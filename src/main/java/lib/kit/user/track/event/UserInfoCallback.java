/*
 * Adapter from UserApi's listener to ResultCallback. The callback may be null, in which case only
 * the save happens.
 */
package lib.kit.user.track.event;

import com.privevia.user.api.domain.UserDO;

import app.user.api.UserApi;
import app.util.AppUtils;

/**
 * Refresh of the logged-in user: stores the user the server sent back as the login user, then
 * tells the ResultCallback. Failures go to onError.
 */
public class UserInfoCallback implements UserApi.UserCallbackListener {
    public final ResultCallback callback;

    public UserInfoCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        UserDO user = (UserDO) result;
        // A null user is not saved but is still passed to onSuccess, so the callback must accept
        // null.
        if (user != null) {
            AppUtils.saveLoginUser(user);
        }
        if (callback != null) {
            callback.onSuccess(user);
        }
    }

    @Override
    public void onFail2(int code, String msg) {
        // onFail2 goes through the public onError, which other code can also call to report an
        // error the same way.
        onError(code, msg);
    }

    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }
}
