/*
 * Password login screen: wires the back and login buttons, a phone-number text watcher and a
 * hidden show-password checkbox. It then calls `initViews`, hides its own password entry, and
 * hides the other-login row when no alternative method is left.
 */
package com.privevia.user.login.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brilavio.lubantuoke.R;

import lib.kit.user.login.ui.BackClickListener;
import lib.kit.user.login.ui.LoginClickListener;
import lib.kit.user.login.ui.PhoneTextWatcher;
import lib.kit.user.login.ui.VisibilityChangeListener;

public class LoginPwActivity extends LoginBaseActivity {

    public View backButton;
    public EditText phoneEdit;
    public EditText passwordEdit;
    public View loginButton;
    public CheckBox visibleCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any `findViewById` here and before `initViews`.
        setContentView(R.layout.login_activity_pw);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));

        phoneEdit = findViewById(R.id.et_phone);

        passwordEdit = findViewById(R.id.et_password);

        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new LoginClickListener(this));

        visibleCheckBox = findViewById(R.id.cb_visiable);

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        visibleCheckBox = (CheckBox) findViewById(R.id.cb_visiable);
        // The checkbox is hidden, but its listener is still attached.
        visibleCheckBox.setVisibility(View.GONE);
        visibleCheckBox.setOnCheckedChangeListener(new VisibilityChangeListener(this));

        initViews();
        // `initViews` shows this button from `pwLoginVisible`, which the password button sets to
        // true. Hiding it afterwards keeps users from switching to the screen they are already on.
        pwLoginView.setVisibility(View.GONE);
        // For example, if only password login was enabled, all four buttons are GONE and the empty
        // row is hidden too.
        if (pwLoginView.getVisibility() == View.GONE &&
                wxLoginView.getVisibility() == View.GONE &&
                smsLoginView.getVisibility() == View.GONE &&
                quickLoginView.getVisibility() == View.GONE ) {
            otherLoginLayout.setVisibility(View.GONE);
        }

    }


}
