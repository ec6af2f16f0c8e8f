/*
 * SMS code login screen, and the screen `launchLogin` opens. It wires back, login and send-code
 * handlers, passing a 60-second countdown timer to the send-code handler. It then calls
 * `initViews`, hides its own SMS entry, and hides the other-login row if nothing else is left.
 */
package com.privevia.user.login.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavio.lubantuoke.R;

import lib.kit.user.login.ui.SmsBackClickListener;
import lib.kit.user.login.ui.SmsLoginClickListener;
import lib.kit.user.login.ui.SendCodeClickListener;

public class LoginSmsActivity extends LoginBaseActivity {
    public static final int defaultMode = 0;
    public View backButton;
    public EditText phoneEdit;
    public EditText smsCodeEdit;
    public View loginButton;
    public TextView sendCodeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_sms);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new SmsBackClickListener(this));
        phoneEdit = findViewById(R.id.et_phone);

        smsCodeEdit = findViewById(R.id.et_sms_code);

        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new SmsLoginClickListener(this));
        sendCodeText = findViewById(R.id.tv_sms_code);
        // 60000 ms total with a tick every 1000 ms; the timer is started by
        // `SendCodeClickListener`, not here.
        SmsCountDownTimer countDownTimer = new SmsCountDownTimer(60000L, 1000L);
        sendCodeText.setOnClickListener(new SendCodeClickListener(this, countDownTimer));


        initViews();
        // Hidden after `initViews`, which always shows it because `launchLogin` sets
        // `smsLoginVisible` to true.
        smsLoginView.setVisibility(View.GONE);
        if (pwLoginView.getVisibility() == View.GONE &&
                wxLoginView.getVisibility() == View.GONE &&
                smsLoginView.getVisibility() == View.GONE &&
                quickLoginView.getVisibility() == View.GONE ) {
            // Unlike the other screens, this one hides the row only if the layout actually has it.
            if( otherLoginLayout!=null )
                otherLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An inner, non-static class, so it can change the activity's `sendCodeText` and read its
     * resources.
     */
    public class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set again on every tick, so the text stays unclickable for the whole countdown.
            sendCodeText.setClickable(false);
            sendCodeText.setTextColor(
                    getResources().getColor(R.color.login_v2_sms_code_pressed));
            // Whole seconds left by integer division; for example, 42500 ms shows 42.
            sendCodeText.setText(String.format("重新获取(%s)", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Makes the text clickable again and restores its color and label, so a new code can
            // be requested.
            sendCodeText.setClickable(true);
            sendCodeText.setTextColor(getResources().getColor(R.color.login_v2_sms_code));
            sendCodeText.setText("获取验证码");
        }
    }
}
