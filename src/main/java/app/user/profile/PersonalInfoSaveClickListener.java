/*
 * Saves one profile field edited on the info screen: it reads the new value, checks it, shows a
 * loading dialog and calls modifyUserInfo with the logged-in user's id, the activity's fieldName
 * and the value, with PersonalInfoSaveCallback closing the dialog and screen afterwards.
 */
package app.user.profile;

import android.text.TextUtils;
import android.view.View;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.PersonalInfoModActivity;

import app.common.ToastUtil;
import app.util.AppUtils;
import app.user.api.UserApi;
import app.kit.user.widget.LoadingDialog;

public class PersonalInfoSaveClickListener implements View.OnClickListener
{
    public final PersonalInfoModActivity activity;

    public PersonalInfoSaveClickListener(PersonalInfoModActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String newValue = activity.inputView.getText().toString();
        // For the sex field the text box is ignored and the activity's gender is sent in its
        // String.valueOf form.
        if("sex".equals(activity.fieldName)){
            newValue = String.valueOf(activity.gender);
        }
        if(TextUtils.isEmpty(newValue)){
            ToastUtil.showToast("修改内容不能为空");
            return;
        }
        if("birthday".equals(activity.fieldName))
        {
            // Only the length is checked: 19900101 passes, while 1990-01-01 (10 characters) is
            // rejected.
            if(newValue.length()!=8){
                ToastUtil.showToast("生日长度必须是8位");
                return;
            }
        }
        //显示等待 加载框
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setTitle("");
        dialog.show();
        //请求接口
        UserDO user = AppUtils.getLoginUser();
        // No save is sent unless a logged-in user is stored.
        if(user!=null)
        {
            UserApi api = new UserApi();
            api.modifyUserInfo(user.id, activity.fieldName, newValue,
                    new PersonalInfoSaveCallback(activity, dialog));
        }
    }
}
