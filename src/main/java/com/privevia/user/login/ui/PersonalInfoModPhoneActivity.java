/*
 * Phone change screen. The send-code button goes to SendSmsCodeClickListener together with a
 * 60-second CountDownTimerHelper, and confirm goes to PhoneModClickListener. Both listeners
 * receive this activity, so they can read phoneEdit and codeEdit.
 */
package com.privevia.user.login.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;

import app.common.core.util.StatusBarHelper;
import app.user.profile.PhoneModClickListener;
import app.user.profile.PhoneModCloseListener;
import app.user.profile.SendSmsCodeClickListener;

/**
 * 修改绑定手机号：新手机号收到的验证码确认后更换
 */
public class PersonalInfoModPhoneActivity extends AppCompatActivity {

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView getCodeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_mod_phone);
        StatusBarHelper.setup(this);

        findViewById(R.id.iv_back).setOnClickListener(new PhoneModCloseListener(this));
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_sms_code);
        getCodeButton = findViewById(R.id.tv_send_sms_code);
        // The timer is created once here and handed to the listener, which decides when to start
        // it: 60000 ms in steps of 1000 ms.
        getCodeButton.setOnClickListener(new SendSmsCodeClickListener(this, new CountDownTimerHelper(60000L, 1000L)));
        findViewById(R.id.btn_confirm).setOnClickListener(new PhoneModClickListener(this));
    }

    /**
     * 验证码发送成功后开始的 60 秒倒计时，期间不能再次获取
     */
    public class CountDownTimerHelper extends CountDownTimer {
        public CountDownTimerHelper(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is set on every tick rather than once at the start, so the button stays
            // locked for the whole count.
            getCodeButton.setClickable(false);
            // Integer division rounds down: 59500 ms left shows 重新获取(59).
            getCodeButton.setText(String.format("重新获取(%s)", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            getCodeButton.setClickable(true);
            getCodeButton.setText("获取验证码");
        }
    }
}
