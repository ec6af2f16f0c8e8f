/*
 * Receives the outcome of the phone-number change: on success it dismisses the loading dialog,
 * saves the returned user as the logged-in user, toasts success and finishes the screen; on
 * failure it dismisses the dialog and shows the server message so the user can retry.
 */
package app.user.profile;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoModPhoneActivity;

import app.common.ToastUtil;
import app.util.AppUtils;
import app.user.api.UserApi;
import app.kit.user.widget.LoadingDialog;

/**
 * @description: 手机号修改回调
 **/
public class PhoneModCallback  implements UserApi.UserCallbackListener
{
    public final PersonalInfoModPhoneActivity activity;
    public final LoadingDialog dialog;

    public PhoneModCallback(PersonalInfoModPhoneActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast to UserDO before anything else runs.
        UserDO user = (UserDO) o;
        dialog.dismiss();
        //保存用户信息
        AppUtils.saveLoginUser(user);
        //提示修改成功
        ToastUtil.showToast("修改成功");
        //退出
        activity.finish();
    }

    @Override
    public void onFail2(int code, String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg);
    }

}
