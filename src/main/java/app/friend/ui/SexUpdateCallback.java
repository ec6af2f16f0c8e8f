/*
 * Reports the server's answer to a gender change as a toast: the error text on failure, a fixed
 * confirmation on success. The listener passed to the constructor is not stored.
 */
package app.friend.ui;

import com.privevia.user.friend.FriendSettingActivity;

import app.common.ToastUtil;
import app.user.api.UserApi;

public class SexUpdateCallback implements UserApi.UserCallbackListener {

    public SexUpdateCallback(FriendSettingActivity.SexSelectListener listener) {
    }

    @Override
    public void onFail2(int code, String errString) {
        ToastUtil.showToast(errString);
    }

    @Override
    public void onSuccess(Object resultDO) {
        ToastUtil.showToast("性别已更新");
    }
}
