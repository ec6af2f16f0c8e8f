/*
 * Handles the result of the account deletion request. On success it clears the stored user
 * preferences, closes the personal info screen and shows a confirmation toast. On failure it only
 * shows the server message.
 */
package app.user.profile;

import com.privevia.user.login.ui.PersonalInfoActivity;

import app.user.api.UserApi;
import app.util.AppUtils;
import app.common.ToastUtil;

public class DeleteAccountCallback implements UserApi.UserCallbackListener {

    public final PersonalInfoActivity activity;

    public DeleteAccountCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail2(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils.resetUserPrefs();
        activity.finish();
        ToastUtil.showToast("账号成功注销");
    }
}
