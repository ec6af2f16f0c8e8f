/*
 * Third screen of password recovery. It lays out the new-password form, keeps the phone and
 * birthday passed in by the earlier steps, and wires the back and confirm buttons to listeners
 * that receive this activity. The fields are public so those listeners can read them when the
 * buttons are clicked.
 */
package com.privevia.user.login.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.privevia.assemble.base.BaseActivity;
import com.brilavio.lubantuoke.R;

import app.common.core.util.StatusBarHelper;
import app.user.profile.ResetPasswordStep3BackListener;
import app.user.profile.ResetPasswordSubmitListener;

/**
 * 找回密码第三步：设置新密码（extra "phone"、"birthday" 为前两步确认过的值）
 */
public class ResetLoginPasswordStep3Activity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public String phone;
    public String birthday;
    public EditText passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_step3);
        StatusBarHelper.setup(this);

        // getStringExtra gives null when an extra is missing, so both fields can be null if the
        // screen is started without them.
        phone = getIntent().getStringExtra("phone");
        birthday = getIntent().getStringExtra("birthday");
        findViewById(R.id.iv_back).setOnClickListener(new ResetPasswordStep3BackListener(this));
        passwordInput = findViewById(R.id.et_password);
        findViewById(R.id.btn_confirm).setOnClickListener(new ResetPasswordSubmitListener(this));
    }
}
