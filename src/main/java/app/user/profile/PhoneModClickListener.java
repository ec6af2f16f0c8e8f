/*
 * Submits a phone-number change: it reads the code and phone fields, rejects an empty phone, one
 * shorter than 11 characters or an empty code, then shows a loading dialog and sends a signed
 * request with user id, phone and SMS code. PhoneModCallback receives the dialog and closes it
 * with the result.
 */
package app.user.profile;

import android.text.TextUtils;
import android.view.View;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoModPhoneActivity;

import app.common.ToastUtil;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.user.api.UserCallback2;
import app.user.api.UserResultType;
import app.user.api.UserApi;
import app.kit.user.widget.LoadingDialog;

/**
 * @description: 修改手机点击监听器
 **/
public class PhoneModClickListener  implements View.OnClickListener
{
    public final PersonalInfoModPhoneActivity activity;


    public PhoneModClickListener(PersonalInfoModPhoneActivity personalInfoModPhoneActivity) {
        activity = personalInfoModPhoneActivity;
    }

    @Override
    public void onClick(View view) {
        String smsCode = activity.codeEdit.getText().toString();
        String phone = activity.phoneEdit.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast("手机号不合法");
            return;
        }else if(phone.length()<11){
            ToastUtil.showToast("手机号不合法");
            return;
        }
        if(TextUtils.isEmpty(smsCode)){
            ToastUtil.showToast("请输入验证码");
            return;
        }
        //显示等待 加载框
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setTitle("");
        dialog.show();
        //请求接口
        UserDO user = AppUtils.getLoginUser();
        // Nothing is sent unless a logged-in user is stored, since its id is a parameter.
        if(user!=null)
        {
            UserApi api = new UserApi();
            int userId = user.id;
            PhoneModCallback callback = new PhoneModCallback(activity, dialog);
            HttpRequest request = HttpRequest.create("https://api.example/user/modPhoneV2");
            // These parameters are added as plain strings, without the encryption the password
            // request uses.
            request.addParam("user_id", String.valueOf(userId));
            request.addParam("phone", phone);
            request.addParam("sms_code", smsCode);
            // sign() follows the last addParam and precedes the send.
            request.sign();
            api.request(request, new UserResultType(api), new UserCallback2(api, callback));
        }
    }
}
