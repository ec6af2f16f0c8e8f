/*
 * Handles the user-profile response for PersonalInfoActivity. On success it saves the returned
 * user as the logged-in user and loads that user's head image into the activity's image view. On
 * failure it shows a short toast through the activity's context.
 */
package app.user.profile;

import android.widget.Toast;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoActivity;

import app.user.api.UserApi;
import app.util.AppUtils;

public class PersonalInfoLoadCallback implements UserApi.UserCallbackListener {

    public final PersonalInfoActivity activity;

    public PersonalInfoLoadCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail2(int code, String msg) {
        BaseActivity activity2 = this.activity;
        Toast.makeText(activity2.context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        UserDO user = (UserDO) result;
        AppUtils.saveLoginUser(user);
        ImageUtil imageUtil = ImageUtil.getInstance();
        BaseActivity activity2 = this.activity;
        // The loader takes the context from the activity's BaseActivity field and uses the
        // headImage view as its target.
        imageUtil.loadImage(activity2.context, user.getHeadimg(), this.activity.headImage);
    }
}
