/*
 * Handles the positive button of the delete-account confirmation dialog. It closes the dialog,
 * builds a signed request from the fields of the activity's current user and sends it, and
 * DeleteAccountCallback handles the result. The activity's user must be set before the click,
 * because its id and credential fields are read directly.
 */
package app.user.profile;

import android.content.DialogInterface;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoActivity;

import app.user.api.ObjectCallback;
import app.user.api.ObjectResultType;
import app.user.api.UserApi;
import app.net.http.HttpRequest;
import app.common.ToastUtil;
import app.core.common.config.AppConstants;

import java.util.Objects;

public class DeleteAccountConfirmListener implements DialogInterface.OnClickListener {

    public final PersonalInfoActivity activity;

    public DeleteAccountConfirmListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes even if building or sending the request
        // throws.
        dialog.dismiss();
        PersonalInfoActivity activity2 = this.activity;
        // Fails at once with NullPointerException if the listener was built without an activity,
        // before any request is built.
        Objects.requireNonNull(activity2);
        UserApi userApi = new UserApi();
        int user_id = activity2.user.id;
        UserDO userDO = activity2.user;

        String login_type = userDO.login_type;
        String wxunionid = userDO.wxunionid;
        String phone = userDO.phone;
        String password = userDO.password;

        DeleteAccountCallback delAccountCallback = new DeleteAccountCallback(activity2);

        HttpRequest request = HttpRequest.create("https://api.service.example/user/delAccount");
        request.addParam("user_id", String.valueOf(user_id));
        request.addParam("login_type", login_type);
        request.addParam("wxunionid", wxunionid);
        request.addParam("phone", phone);
        request.addParam("password", password);
        request.addParam("app_package", ToastUtil.encodePackage(AppConstants.appPackage));
        // Runs only after every parameter has been added, as in the other signed requests in this
        // package.
        request.sign();
        // ObjectResultType and ObjectCallback are both built around the same UserApi instance, and
        // DeleteAccountCallback is passed to ObjectCallback as the listener for the outcome.
        userApi.request(request, new ObjectResultType(userApi), new ObjectCallback(userApi, delAccountCallback));
    }
}
