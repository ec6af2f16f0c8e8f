/*
 * Single-page password reset that needs no login user. onCreate only finds the phone, birthday and
 * new-password inputs and hands this activity to ResetPasswordClickListener, which can read all
 * three when confirm is tapped.
 */
package com.privevia.user.login.ui;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;

import app.common.core.util.StatusBarHelper;
import app.user.profile.ResetPasswordClickListener;
import app.user.profile.ResetPasswordCloseListener;

/**
 * 重置登录密码：手机号、注册时的生日和新密码在一页填写
 */
public class ResetLoginPasswordActivity extends AppCompatActivity {

    public EditText phoneEdit;
    public EditText birthdayEdit;
    public EditText passwordEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        StatusBarHelper.setup(this);

        findViewById(R.id.iv_back).setOnClickListener(new ResetPasswordCloseListener(this));
        phoneEdit = findViewById(R.id.et_phone);
        // The birthday is plain text here; UserDO keeps birthdays as yyyyMMdd, such as 19900101.
        birthdayEdit = findViewById(R.id.et_register_birthday);
        passwordEdit = findViewById(R.id.et_password);
        findViewById(R.id.btn_confirm).setOnClickListener(new ResetPasswordClickListener(this));
    }
}
