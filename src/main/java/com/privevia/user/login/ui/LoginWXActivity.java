/*
 * WeChat login screen: wires the WeChat login and back buttons, then calls `initViews`. It hides
 * its own WeChat entry, and hides the other-login row if no other method remains.
 */
package com.privevia.user.login.ui;

import android.os.Bundle;
import android.view.View;

import com.brilavio.lubantuoke.R;

import lib.kit.user.login.ui.WxLoginClickListener;
import lib.kit.user.login.ui.WxBackClickListener;

public class LoginWXActivity extends LoginBaseActivity  {

    public View wechatLoginButton;

    public static final int defaultMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_w_x);

        wechatLoginButton = findViewById(R.id.btn_login_wechat);
        wechatLoginButton.setOnClickListener(new WxLoginClickListener(this));

        findViewById(R.id.iv_back).setOnClickListener(new WxBackClickListener(this));

        initViews();
        // Hidden after `initViews`, since the WeChat switch button set `wxLoginVisible` to true
        // before opening this screen.
        wxLoginView.setVisibility(View.GONE);

        // For example, when only WeChat was enabled, every button is GONE, so the row is hidden.
        if (pwLoginView.getVisibility() == View.GONE &&
                wxLoginView.getVisibility() == View.GONE &&
                smsLoginView.getVisibility() == View.GONE &&
                quickLoginView.getVisibility() == View.GONE ) {
            otherLoginLayout.setVisibility(View.GONE);
        }
    }

}
