/*
 * Second reset step. onCreate keeps the "phone" extra from the first step in phone and finds the
 * birthday input. ResetPasswordBirthdayClickListener receives this activity and can read both when
 * confirm is tapped.
 */
package com.privevia.user.login.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.privevia.assemble.base.BaseActivity;
import com.brilavio.lubantuoke.R;

import app.common.core.util.StatusBarHelper;
import app.user.profile.ResetPasswordBirthdayClickListener;
import app.user.profile.ResetPasswordStep2BackListener;

/**
 * 找回密码第二步：输入注册时填写的生日（extra "phone" 为第一步的手机号）
 */
public class ResetLoginPasswordStep2Activity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public String phone;
    public EditText birthdayInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_step2);
        StatusBarHelper.setup(this);

        // getStringExtra returns null when the extra is missing, and phone keeps that null as is.
        phone = getIntent().getStringExtra("phone");
        findViewById(R.id.iv_back).setOnClickListener(new ResetPasswordStep2BackListener(this));
        birthdayInput = findViewById(R.id.et_register_birthday);
        findViewById(R.id.btn_confirm).setOnClickListener(new ResetPasswordBirthdayClickListener(this));
    }
}
