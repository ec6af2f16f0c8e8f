/*
 * Handles the friend-detail profile request. Failure shows the error text. Success stores the
 * profile as the activity's detail and only then calls loadFriendCircle, so the circle list loads
 * after the profile arrives.
 */
package app.friend.ui;

import com.privevia.user.friend.FriendDetailActivity;

import app.common.ToastUtil;
import app.user.api.UserApi;
import app.model.response.UserInfoDO;

public class FriendDetailCallback implements UserApi.UserCallbackListener {

    public final FriendDetailActivity activity;

    public FriendDetailCallback(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail2(int code, String errString) {
        ToastUtil.showToast(errString);
    }

    @Override
    public void onSuccess(Object resultDO) {
        UserInfoDO userInfoDO = (UserInfoDO) resultDO;
        activity.detail = userInfoDO;
        FriendDetailActivity.loadFriendCircle(activity);
    }
}
