package app.friend.ui;

import com.privevia.user.friend.FriendDetailActivity;

import app.common.ToastUtil;
import app.user.api.UserApi;
import app.model.response.PageResult;

public class FriendCircleListCallback implements UserApi.UserCallbackListener {

    public final FriendDetailActivity activity;

    public FriendCircleListCallback(FriendDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures only show a toast; the list is left as it was.
     */
    @Override
    public void onFail2(int code, String errString) {
        ToastUtil.toast(errString);
    }

    @Override
    public void onSuccess(Object resultDO) {
        PageResult result = (PageResult) resultDO;
    }
}
