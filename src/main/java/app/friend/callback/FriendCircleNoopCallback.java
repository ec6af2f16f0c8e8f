package app.friend.callback;

import com.privevia.user.friend.fragment.FriendCircleFragment;

import app.model.response.PageResult;
import app.user.api.UserApi;
import app.common.ToastUtil;

public class FriendCircleNoopCallback implements UserApi.UserCallbackListener {

    public final FriendCircleFragment fragment;

    public FriendCircleNoopCallback(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail2(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object result) {
        PageResult pageResult = (PageResult) result;
    }
}
