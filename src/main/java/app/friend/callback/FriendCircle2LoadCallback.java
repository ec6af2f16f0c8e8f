/*
 * Handles the user-info response for FriendCircle2Fragment. On success it stores the returned info
 * on the fragment and then starts loading the friend circle list. On failure it only shows the
 * server message as a toast.
 */
package app.friend.callback;

import com.privevia.user.friend.fragment.FriendCircle2Fragment;

import app.model.response.UserInfoDO;
import app.user.api.UserApi;
import app.common.ToastUtil;

public class FriendCircle2LoadCallback implements UserApi.UserCallbackListener {

    public final FriendCircle2Fragment fragment;

    public FriendCircle2LoadCallback(FriendCircle2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail2(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object result) {
        UserInfoDO userInfo = (UserInfoDO) result;
        fragment.userInfo = userInfo;
        FriendCircle2Fragment.loadFriendCircles(fragment);
    }
}
