/*
 * Fills the friend settings screen from a loaded profile. The profile is stored on the activity,
 * then the nickname, gender, city and signature are each written to two text views and the safety
 * level is cleared. The head and background images load only when their URLs are non-empty.
 * Failure only shows the error text.
 */
package app.friend.ui;

import android.text.TextUtils;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.friend.FriendSettingActivity;

import app.common.ToastUtil;
import app.user.api.UserApi;
import app.model.response.UserInfoDO;

public class FriendSettingCallback implements UserApi.UserCallbackListener {

    public final FriendSettingActivity activity;

    public FriendSettingCallback(FriendSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail2(int code, String errString) {
        ToastUtil.showToast(errString);
    }

    @Override
    public void onSuccess(Object resultDO) {
        UserInfoDO userInfoDO = (UserInfoDO) resultDO;
        activity.profile = userInfoDO;
        // A null result leaves the views as they were, though profile has already been overwritten
        // with null.
        if (activity.profile == null) return;
        activity.nicknameView.setText(activity.profile.nickname);
        activity.nicknameView2.setText(activity.profile.nickname);
        // gender is an Integer: null clears both views, 1 shows 男 and 2 shows 女, and any other
        // value such as 0 leaves both views unchanged. The comparisons unbox only after the null
        // check, so they cannot throw.
        if (activity.profile.gender == null) {
            activity.sexView.setText("");
            activity.sexView2.setText("");
        } else if (activity.profile.gender == 1) {
            activity.sexView.setText("男");
            activity.sexView2.setText("男");
        } else if (activity.profile.gender == 2) {
            activity.sexView.setText("女");
            activity.sexView2.setText("女");
        }
        activity.cityView.setText(activity.profile.city);
        activity.cityView2.setText(activity.profile.city);

        activity.signTextView.setText(activity.profile.signature);
        activity.signTextView2.setText(activity.profile.signature);

        activity.safetyLevelView.setText("");

        // headImageView uses loadHeadImage and headBgView uses loadImage; with an empty URL each
        // view keeps whatever it showed before.
        if (!TextUtils.isEmpty(activity.profile.headimg))
            ImageUtil.getInstance().loadHeadImage(activity.activity, activity.profile.headimg, activity.headImageView);
        if (!TextUtils.isEmpty(activity.profile.headbg))
            ImageUtil.getInstance().loadImage(activity.activity, activity.profile.headbg, activity.headBgView);
    }
}
