package app.friend.callback;

import com.privevia.user.friend.fragment.FriendCircle2Fragment;

import app.model.response.PageResult;
import app.user.api.UserApi;
import app.common.ToastUtil;

public class FriendCircle2NoopCallback implements UserApi.UserCallbackListener {

    public final FriendCircle2Fragment fragment;

    public FriendCircle2NoopCallback(FriendCircle2Fragment fragment) {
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
