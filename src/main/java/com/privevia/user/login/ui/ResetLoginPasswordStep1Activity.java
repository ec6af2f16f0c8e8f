/*
 * First step of the two-step reset. onCreate finds the phone input and hands this activity to
 * ResetPasswordPhoneClickListener, which can read it when confirm is tapped. The screen keeps no
 * other state; the back button goes to ResetPasswordStep1CloseListener.
 */
package com.privevia.user.login.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.privevia.assemble.base.BaseActivity;
import com.brilavio.lubantuoke.R;

import app.common.core.util.StatusBarHelper;
import app.user.profile.ResetPasswordPhoneClickListener;
import app.user.profile.ResetPasswordStep1CloseListener;

/**
 * 找回密码第一步：输入注册的手机号，服务端确认已注册后进入第二步
 */
public class ResetLoginPasswordStep1Activity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public EditText phoneInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_step1);
        StatusBarHelper.setup(this);

        findViewById(R.id.iv_back).setOnClickListener(new ResetPasswordStep1CloseListener(this));
        phoneInput = findViewById(R.id.et_phone);
        findViewById(R.id.btn_confirm).setOnClickListener(new ResetPasswordPhoneClickListener(this));
    }
}
