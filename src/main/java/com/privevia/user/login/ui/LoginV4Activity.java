/*
 * Runs a login screen with two tabbed panels, phone/password login and account registration, and
 * routes every tap through one onClick that branches on the view id. Login checks that both fields
 * are filled and that the agreement box is ticked, shows the loading dialog, then hands off to
 * UserApi.loginByPhonePass. Registration validates the field lengths and asks for confirmation,
 * then sends a signed HTTP request whose values are each encrypted separately. If the agreement
 * box is unticked, a dialog can tick it and re-click the original button, which runs the same
 * branch again. onCreate must run before any handler, because it assigns every view field that the
 * handlers read.
 */
package com.privevia.user.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.base.H5WebviewActivity;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.SplashActivity;

import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.common.security.crypto.AmountEncryptor;
import app.kit.common.click.ClickFilter;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import app.net.http.HttpRequest;
import app.ui.dialog.TextLoadingDialog;
import lib.common.base.widget.dialog.MessageDialog;
import app.user.api.UserApi;
import app.user.api.UserProfileResultType;
import app.user.api.UserEntityCallback;
import app.user.profile.LoginV4SavedCredentialsCallback;
import app.user.profile.LoginV4Callback;

public class LoginV4Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this same instance and is set in onCreate; lambdas and dialogs use it as their
     * Context.
     */
    public LoginV4Activity activity;

    /**
     * Static and assigned outside this class; read only when the agreement link is tapped and
     * passed as is to H5WebviewActivity.start.
     */
    public static String userAgreementUrl;

    public static String privacyPolicyUrl;

    public Button loginTab, registerTab;
    public View passwordLoginPanel, registerPanel;

    public CheckBox agreeCheckBox;

    public View loginButton;

    public View registerButton;
    public EditText phoneInput, passwordInput;

    public View forgetPasswordView;

    public EditText registerPhoneInput, registerPasswordInput, registerBirthdayInput;


    /**
     * Declares no methods, yet onBackPressed casts any non-null handler to
     * SplashActivity.SplashExitHandler, so only that implementation can be stored in exitHandler.
     */
    public static interface ExitHandler {
    }

    public static ExitHandler exitHandler;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is static and outlives this instance, so it is cleared here; a later instance
        // sees null unless something sets it again.
        exitHandler = null;
    }

    public TextLoadingDialog loadingDialog;

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the handler is notified after the activity has been
        // asked to finish.
        super.onBackPressed();
        if (exitHandler != null) {
            ((SplashActivity.SplashExitHandler) exitHandler).onDestory();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v4);
        activity = this;
        StatusBarHelper.setup(activity);

        findViewById(R.id.iv_back).setOnClickListener(this);

        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_private_policy).setOnClickListener(this);
        agreeCheckBox = findViewById(R.id.checkbox_agree);

        loadingDialog = new TextLoadingDialog(this);

        loginTab = findViewById(R.id.btn_label_login);
        loginTab.setOnClickListener(this);
        registerTab = findViewById(R.id.btn_label_register);
        registerTab.setOnClickListener(this);

        passwordLoginPanel = findViewById(R.id.ll_login_password);
        registerPanel = findViewById(R.id.ll_register);

        // 密码登录
        loginButton = findViewById(R.id.btn_login_password);
        loginButton.setOnClickListener(this);
        phoneInput = findViewById(R.id.et_password_phone);
        // Prefills both login fields from the "sp_name_user_login_info" preferences; with nothing
        // stored, they get the empty default.
        phoneInput.setText(ToastUtil.getSpString("sp_name_user_login_info", "login_phone", ""));
        passwordInput = findViewById(R.id.et_password);
        passwordInput.setText(ToastUtil.getSpString("sp_name_user_login_info", "login_password", ""));
        forgetPasswordView = findViewById(R.id.tv_forget_password);
        forgetPasswordView.setOnClickListener(this);

        // 账号注册
        registerPhoneInput = findViewById(R.id.et_register_phone);
        registerPasswordInput = findViewById(R.id.et_register_password);
        registerBirthdayInput = findViewById(R.id.et_register_birthday);
        registerButton = findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
    }

    /**
     * Mode 2 shows the register panel and mode 1 the login panel; any other value changes nothing.
     * The phone carried across is the login phone only if it has exactly 11 characters, otherwise
     * the register phone. For example, a 10-character login phone with register phone
     * "13800138000" makes mode 1 overwrite the login field with "13800138000".
     */
    public void switchMode(int mode) {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            phone = registerPhoneInput.getText().toString();
        }
        if (mode == 2) {
            registerPanel.setVisibility(View.VISIBLE);
            passwordLoginPanel.setVisibility(View.GONE);
            registerPhoneInput.setText(phone);
        } else if (mode == 1) {
            registerPanel.setVisibility(View.GONE);
            passwordLoginPanel.setVisibility(View.VISIBLE);
            phoneInput.setText(phone);
        }
    }

    /**
     * On agreement, ticks the box and then calls performClick on the given view, so onClick runs
     * again and now passes the agreement check. With a null view, it only ticks the box. Declining
     * dismisses the dialog and leaves the box unticked.
     */
    public void showAgreementDialog(View view) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.title = "温馨提示";
        dialog.message = "是否同意隐私政策和用户协议?";
        dialog.positiveText = "同意";
        dialog.positiveListener = (dialog1, which) -> {
            dialog1.dismiss();
            agreeCheckBox.setChecked(true);
            if (view != null) {
                view.performClick();
            }
        };
        dialog.negativeText = "不同意";
        dialog.negativeListener = (dialog12, which) -> dialog12.dismiss();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The selected tab gets the filled background and white text, and the other tab gets the
        // outlined background and black text.
        if (v.getId() == R.id.btn_label_login) {
            loginTab.setBackgroundResource(R.drawable.login_v3_bg_button_blue_left_corner);
            loginTab.setTextColor(Color.parseColor("#FFFFFF"));

            registerTab.setBackgroundResource(R.drawable.login_v3_bg_button_blue_right_corner_line);
            registerTab.setTextColor(Color.parseColor("#000000"));

            switchMode(1);
            return;
        }

        if (v.getId() == R.id.btn_label_register) {
            loginTab.setBackgroundResource(R.drawable.login_v3_bg_button_blue_left_corner_line);
            loginTab.setTextColor(Color.parseColor("#000000"));

            registerTab.setBackgroundResource(R.drawable.login_v3_bg_button_blue_right_corner);
            registerTab.setTextColor(Color.parseColor("#FFFFFF"));

            switchMode(2);
            return;
        }

        if (v.getId() == R.id.tv_forget_password) {
            // Opens the reset flow on top of this screen without finishing it.
            activity.startActivity(new Intent(activity, ResetLoginPasswordStep1Activity.class));
            return;
        }

        if (v.getId() == R.id.btn_login_password) {
            // 防止快速点击
            if (ClickFilter.isFastClick()) {
                ToastUtil.showToast("不允许快速点击");
                return;
            }

            String phone = phoneInput.getText().toString();
            String password = passwordInput.getText().toString();
            // Login checks only for empty fields; unlike registration, it does no length check
            // here.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                ToastUtil.showToast("手机号或者密码不得为空！");
                return;
            }
            if (!agreeCheckBox.isChecked()) {
                // Passes loginButton so that accepting the dialog retries this same login branch.
                showAgreementDialog(loginButton);
                return;
            }

            // Start login process:
            loadingDialog.show();
            UserApi userApi = new UserApi();
            // The callback receives this activity and the phone as typed, and the login result is
            // handled there.
            userApi.loginByPhonePass(phone, password, new LoginV4SavedCredentialsCallback(this, phone));
            return;
        }

        if (v.getId() == R.id.btn_register) {
            // 注册账号
            // 从EditText获取手机号码密码生日，
            String phone = registerPhoneInput.getText().toString();
            String password = registerPasswordInput.getText().toString();
            String birthday = registerBirthdayInput.getText().toString();
            // Checks run in this order and stop at the first failure: empty fields, phone exactly
            // 11 characters, password at least 6, birthday exactly 8. For example, birthday
            // "1990101" passes the first three checks and is rejected for having 7 characters.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(birthday)) {
                ToastUtil.showToast("手机号、密码、生日不得为空！");
                return;
            }

            if (phone.length() != 11) {
                ToastUtil.showToast("手机号格式不正确，不是11位！");
                return;
            }

            if (password.length() < 6) {
                ToastUtil.showToast("密码长度不得小于6位");
                return;
            }

            if (birthday.length() != 8) {
                ToastUtil.showToast("生日长度必须是8位");
                return;
            }

            // Agreement is checked only after all field checks pass, so the dialog never appears
            // for invalid input.
            if (!agreeCheckBox.isChecked()) {
                showAgreementDialog(registerButton);
                return;
            }


            // Nothing is sent until the user confirms; the message repeats the entered phone,
            // password and birthday for checking.
            MessageDialog dialog = new MessageDialog(activity);
            dialog.title = "注册账号提醒";
            dialog.message = "请确认您的注册信息\n" +
                    "手机是：" + phone + "\n" +
                    "密码是：" + password + "\n" +
                    "生日是：" + birthday + "\n\n"
                    + "如手机号码不正确会导致后期登录不上软件，由此造成的账号数据丢失将自行负责(建议截屏保存一下)，请确认注册信息！";
            dialog.positiveText = "确认注册";
            dialog.positiveListener = (dialog1, which) -> {
                dialog1.dismiss();
                // The dialog is dismissed before the throttle check, so a rejected fast click also
                // closes the confirmation.
                if (ClickFilter.isFastClick()) {
                    ToastUtil.showToast("不允许快速点击");
                    return;
                }

                // 注册账号
                // 从EditText获取手机号码密码生日，
                String phone1 = registerPhoneInput.getText().toString();
                String password1 = registerPasswordInput.getText().toString();
                String birthday1 = registerBirthdayInput.getText().toString();
                if (TextUtils.isEmpty(phone1) || TextUtils.isEmpty(password1)) {
                    ToastUtil.showToast("手机号、密码、生日不得为空！");
                    return;
                }
                // Start register process:
                loadingDialog.show();
                UserApi userApi = new UserApi();

                // LoginV4Callback is wrapped in UserEntityCallback, and the response type is
                // described by UserProfileResultType built on the same UserApi.
                LoginV4Callback callback = new LoginV4Callback(activity);
                String url = "https://matrix.example/user" + "/registerV4NoSmsCodeV2";
                // The device info is logged before it is encrypted.
                String device_info = ToastUtil.getDeviceInfo(AppConstants.appKey);
                Logger.info("deviceInfo:" + device_info);

                // Each value, including the package name, app name and channel looked up by
                // AppConstants.appKey, is encrypted separately and sent under a name ending in
                // _encrypt.
                String phone_encrypt = AmountEncryptor.encrypt(phone1);
                String password_encrypt = AmountEncryptor.encrypt(password1);
                String packageName = ToastUtil.getAppPackage(AppConstants.appKey);
                String app_package_encrypt = AmountEncryptor.encrypt(packageName);
                String birthday_encrypt = AmountEncryptor.encrypt(birthday1);
                String appName = ToastUtil.getAppName(AppConstants.appKey);
                String app_name_encrypt = AmountEncryptor.encrypt(appName);
                String channel = ToastUtil.getChannel(AppConstants.appKey);
                String channel_encrypt = AmountEncryptor.encrypt(channel);
                String device_info_encrypt = AmountEncryptor.encrypt(device_info);

                HttpRequest request = HttpRequest.create(url);
                request.addParam("phone_encrypt", phone_encrypt);
                request.addParam("password_encrypt", password_encrypt);
                request.addParam("app_package_encrypt", app_package_encrypt);
                request.addParam("birthday_encrypt", birthday_encrypt);
                request.addParam("app_name_encrypt", app_name_encrypt);
                request.addParam("channel_encrypt", channel_encrypt);
                request.addParam("device_info_encrypt", device_info_encrypt);
                // sign is called once all seven parameters are added, so the signing step sees the
                // full parameter set.
                request.sign();
                // 从EditText获取手机号码密码生日，封装到request中，
                userApi.request(request, new UserProfileResultType(userApi), new UserEntityCallback(userApi, callback));
            };
            dialog.negativeText = "我再看看";
            dialog.negativeListener = (dialog1, which) -> dialog1.dismiss();
            dialog.show();
            return;
        }

        if (v.getId() == R.id.tv_user_agreement) {
            // 查看用户协议:
            H5WebviewActivity.start(activity, userAgreementUrl);
            return;
        }

        if (v.getId() == R.id.tv_private_policy) {
            // 查看隐私政策：
            H5WebviewActivity.start(activity, privacyPolicyUrl);
            return;
        }
        if (v.getId() == R.id.iv_back) {
            // The back icon goes through onBackPressed, so it notifies exitHandler exactly as the
            // system back action does.
            onBackPressed();
            return;
        }
    }
}
