/*
 * Receives the current user's profile for the add activity. Failure only shows the error text.
 * Success stores the profile on the activity and fills its city field. If the nickname, head
 * image, head background or signature is empty, it also shows a prompt that cannot be cancelled.
 * CancelClickListener finishes the activity, while GoSettingClickListener opens the settings
 * screen and then finishes it.
 */
package app.friend.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.privevia.user.friend.FriendCicleAddActivity;

import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import app.user.api.UserApi;
import app.model.response.UserInfoDO;

public class FriendCicleAddCallback implements UserApi.UserCallbackListener {

    public final FriendCicleAddActivity activity;

    public FriendCicleAddCallback(FriendCicleAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail2(int code, String errString) {
        ToastUtil.showToast(errString);
    }

    @Override
    public void onSuccess(Object resultDO) {
        UserInfoDO userInfoDO = (UserInfoDO) resultDO;
        activity.userInfo = userInfoDO;
        // A field counts as missing only when it is null or zero-length; city is not part of this
        // check.
        if (TextUtils.isEmpty(activity.userInfo.nickname) || TextUtils.isEmpty(activity.userInfo.headimg)
                || TextUtils.isEmpty(activity.userInfo.headbg) || TextUtils.isEmpty(activity.userInfo.signature)) {
            MessageDialog messageDialog = new MessageDialog(activity.activity);
            messageDialog.title = "温馨提示";
            // Not cancelable, so back or an outside tap cannot close it; the user must press one
            // of the two buttons, and both finish the activity.
            messageDialog.cancelable = false;
            messageDialog.message = "请先设置好您的头像、昵称、背景图、城市等信息！";
            DialogInterface.OnClickListener cancelClickListener = new CancelClickListener(this);
            messageDialog.negativeText = "取消";
            messageDialog.negativeListener = cancelClickListener;

            DialogInterface.OnClickListener goSettingClickListener = new GoSettingClickListener(this);
            messageDialog.positiveText = "去设置";
            messageDialog.positiveListener = goSettingClickListener;
            messageDialog.show();

        }

        // Runs whether or not the prompt was shown, since show() does not block; a null city
        // leaves the view empty.
        activity.cityView.setText(activity.userInfo.city);
    }
}
