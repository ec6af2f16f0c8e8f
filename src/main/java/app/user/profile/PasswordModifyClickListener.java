/*
 * Handles the submit button of the password-change screen: it checks that phone and new password
 * are non-empty, shows a loading dialog, then sends a signed request carrying the encrypted user
 * id, phone and password. The dialog is handed to PasswordModifyCallback, which dismisses it and
 * finishes the activity when the request completes.
 */
package app.user.profile;

import android.text.TextUtils;
import android.view.View;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoModPassActivity;

import app.common.ToastUtil;
import app.common.security.crypto.AmountEncryptor;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.user.api.UserCallback2;
import app.user.api.UserResultType;
import app.user.api.UserApi;
import app.kit.user.widget.LoadingDialog;

/**
 * @description: 密码修改点击监听器
 **/
public class PasswordModifyClickListener implements View.OnClickListener
{
    public final PersonalInfoModPassActivity activity;

    public PasswordModifyClickListener(PersonalInfoModPassActivity personalInfoModPassActivity) {
        activity = personalInfoModPassActivity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneEdit.getText().toString();
        String newPassword = activity.passwordEdit.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast("手机号不得为空");
            return;
        }
        // Phone is checked before password, so at most one toast appears per click.
        if(TextUtils.isEmpty(newPassword)){
            ToastUtil.showToast("密码不得为空");
            return;
        }
        //显示等待 加载框
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setTitle("");
        dialog.show();
        //请求接口
        UserDO user = AppUtils.getLoginUser();
        // The request is built and sent only when a logged-in user is stored, because its id is
        // one of the parameters.
        if(user!=null)
        {
            UserApi api = new UserApi();
            int userId = user.id;
            PasswordModifyCallback callback = new PasswordModifyCallback(activity, dialog);
            HttpRequest request = HttpRequest.create("https://api.example/user/modPasswordV4");
            //参数加密后提交
            String userIdEncrypt = AmountEncryptor.encrypt(String.valueOf(userId));
            String phoneEncrypt = AmountEncryptor.encrypt(phone);
            String passwordEncrypt = AmountEncryptor.encrypt(newPassword);
            request.addParam("user_id_encrypt", userIdEncrypt);
            request.addParam("phone_encrypt", phoneEncrypt);
            request.addParam("password_encrypt", passwordEncrypt);
            // sign() runs after all three parameters are added and before the request is sent.
            request.sign();
            // UserResultType and UserCallback2 are built on the same api instance, and
            // UserCallback2 wraps the callback that owns the dialog.
            api.request(request, new UserResultType(api), new UserCallback2(api, callback));
        }
    }
}
