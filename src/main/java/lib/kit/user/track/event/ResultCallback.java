/*
 * Abstract but with no abstract methods, so a subclass overrides only the hooks it needs.
 */
package lib.kit.user.track.event;

import com.privevia.user.api.domain.UserDO;

/**
 * Told when the refresh of the logged-in user's data ends; both hooks do nothing by default.
 */
public abstract class ResultCallback {

    public void onSuccess(UserDO user) {
    }

    public void onError(int code, String msg) {
    }
}
