/*
 * Profile screen that shows the locally stored login user and opens one editor per field. onCreate
 * only finds views and wires clicks. onResume reads the login user again each time the screen
 * returns and fills the texts and head image. It then requests fresh user info with the user's id
 * and token and hands the answer to PersonalInfoLoadCallback. Nickname, sex and birthday rows
 * start PersonalInfoModActivity with a field name, password and phone have their own screens, and
 * the delete button asks for confirmation in a MessageDialog.
 */
package com.privevia.user.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.api.domain.UserDO;
import com.brilavio.lubantuoke.R;

import app.common.core.util.StatusBarHelper;
import app.net.http.HttpRequest;
import app.user.api.UserApi;
import app.user.api.UserCallback;
import app.user.api.UserType;
import app.user.profile.DeleteAccountConfirmListener;
import app.user.profile.DialogDismissListener;
import app.user.profile.PersonalInfoBackListener;
import app.user.profile.PersonalInfoLoadCallback;
import app.util.AppUtils;
import lib.common.base.widget.dialog.MessageDialog;

/**
 * 个人信息：展示登录用户的资料，进入昵称、性别、生日、密码、手机号的修改页，以及注销账号
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    public UserDO user;
    public ImageView headImage;
    public TextView nicknameText, sexText, birthdayText, phoneText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        StatusBarHelper.setup(this);

        findViewById(R.id.iv_back).setOnClickListener(new PersonalInfoBackListener(this));
        headImage = findViewById(R.id.iv_headimg);
        nicknameText = findViewById(R.id.tv_nickname);
        sexText = findViewById(R.id.tv_sex);
        birthdayText = findViewById(R.id.tv_date);
        phoneText = findViewById(R.id.tv_phone);
        findViewById(R.id.rl_nickname).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_birthday).setOnClickListener(this);
        findViewById(R.id.rl_password).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 修改页保存后会更新本地的登录用户，回到这里时重新展示
        user = AppUtils.getLoginUser();
        // A null user ends the screen before any field is read, so nothing below runs without a
        // user.
        if (user == null) {
            finish();
            return;
        }
        nicknameText.setText(user.nickname);
        // sex 1 shows 男, 2 shows 女, and any other value, such as 0, shows 未设置.
        sexText.setText(user.sex == 1 ? "男" : user.sex == 2 ? "女" : "未设置");
        birthdayText.setText(user.birthday);
        phoneText.setText(user.phone);
        // An empty or null headimg shows the launcher icon instead of loading an image address.
        if (TextUtils.isEmpty(user.headimg)) {
            ImageUtil.getInstance().loadResource(context, R.drawable.ic_launcher, headImage);
        } else {
            ImageUtil.getInstance().loadImage(context, user.headimg, headImage);
        }

        // The fetch runs on every resume after the local copy is shown. The screen first shows the
        // stored user and then whatever PersonalInfoLoadCallback does with the server's answer.
        UserApi api = new UserApi();
        HttpRequest request = HttpRequest.create("https://user-service.example/user/fetchUserInfo");
        // user.id is an Integer, and String.valueOf turns a null id into the text "null" rather
        // than throwing.
        request.addParam("user_id", String.valueOf(user.id));
        request.addParam("token", user.token);
        request.sign();
        api.request(request, new UserType(api), new UserCallback(api, new PersonalInfoLoadCallback(this)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_nickname) {
            PersonalInfoModActivity.start(this, "nickname");
        } else if (v.getId() == R.id.rl_sex) {
            PersonalInfoModActivity.start(this, "sex");
        } else if (v.getId() == R.id.rl_birthday) {
            PersonalInfoModActivity.start(this, "birthday");
        } else if (v.getId() == R.id.rl_password) {
            startActivity(new Intent(this, PersonalInfoModPassActivity.class));
        } else if (v.getId() == R.id.rl_phone) {
            startActivity(new Intent(this, PersonalInfoModPhoneActivity.class));
        } else if (v.getId() == R.id.btn_delete) {
            // The dialog is filled through its public fields before show; only the positive button
            // leads to deletion, through DeleteAccountConfirmListener.
            MessageDialog dialog = new MessageDialog(this);
            dialog.title = "注销账号";
            dialog.message = "注销后账号及其数据将被删除且无法恢复，确认要注销吗？";
            dialog.positiveText = "确认注销";
            dialog.positiveListener = new DeleteAccountConfirmListener(this);
            dialog.negativeText = "取消";
            dialog.negativeListener = new DialogDismissListener(this);
            dialog.show();
        }
    }
}
