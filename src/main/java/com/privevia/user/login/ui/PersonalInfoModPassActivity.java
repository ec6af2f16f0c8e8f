/*
 * Password change screen. The phone input is prefilled from the login user when there is one.
 * PasswordModifyClickListener receives this activity and can read both inputs when confirm is
 * tapped.
 */
package com.privevia.user.login.ui;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.user.api.domain.UserDO;
import com.brilavio.lubantuoke.R;

import app.common.core.util.StatusBarHelper;
import app.user.profile.PasswordModifyClickListener;
import app.user.profile.PersonalInfoModPassCloseListener;
import app.util.AppUtils;

/**
 * 修改登录密码：账号手机号加新密码
 */
public class PersonalInfoModPassActivity extends AppCompatActivity {

    public EditText phoneEdit;
    public EditText passwordEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_mod_pass);
        StatusBarHelper.setup(this);

        findViewById(R.id.iv_back).setOnClickListener(new PersonalInfoModPassCloseListener(this));
        phoneEdit = findViewById(R.id.et_phone);
        passwordEdit = findViewById(R.id.et_password);
        UserDO user = AppUtils.getLoginUser();
        // Unlike the other profile editors, a missing login user does not close this screen; the
        // phone field just starts empty.
        if (user != null) {
            phoneEdit.setText(user.phone);
        }
        findViewById(R.id.btn_confirm).setOnClickListener(new PasswordModifyClickListener(this));
    }
}
