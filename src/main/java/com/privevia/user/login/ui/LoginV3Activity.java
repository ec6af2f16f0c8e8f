/*
 * Runs a phone-number sign-in screen with three panels: password login, SMS-code login and
 * registration. onCreate finds the views, sends the clickable ones to onClick and opens on the
 * password panel. onClick switches on the view id: tab and link clicks call showLoginPanel, which
 * carries a phone number across the panels, and send-code clicks go through sendSmsCode and its
 * 60-second SmsCodeTimer. Login and register clicks check the input, require the agreement
 * checkbox (or call showAgreementDialog), show loadingDialog and pass the request to UserApi with
 * a callback built around this activity. The fields are set in onCreate, so every other method
 * depends on it having run.
 */
package com.privevia.user.login.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.base.H5WebviewActivity;
import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.config.ApiUrls;
import app.core.common.config.AppConstants;
import app.common.security.crypto.AmountEncryptor;
import lib.common.base.widget.dialog.MessageDialog;
import app.kit.common.click.ClickFilter;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import app.ui.dialog.TextLoadingDialog;
import app.net.http.HttpRequest;
import app.user.api.UserApi;
import app.user.api.UserCallback2;
import app.user.api.UserDataCallback;
import app.user.api.UserInfoResultType;
import app.user.api.UserResultType;
import app.user.profile.LoginV3AltCallback;
import app.user.profile.LoginV3Callback;
import app.user.profile.LoginV3ReloginCallback;
import app.api.StringHelper;

public class LoginV3Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned 0 in the static initializer further down, because a static final field with no
     * initializer must get its value there.
     */
    public static final int DEFAULT_MODE;

    /**
     * Set to this in onCreate. It is the Context used for the dialogs, the loading dialog and
     * H5WebviewActivity.start, and it is null before onCreate.
     */
    public LoginV3Activity self;

    /**
     * onClick swaps these two tabs' backgrounds and text colors so the selected one is filled with
     * white text and the other is outlined with black text.
     */
    public Button loginTabButton, registerTabButton;

    public View loginPasswordButton, loginSmsButton, registerButton;
    /**
     * After each showLoginPanel call one of these three layouts is VISIBLE and the other two are
     * GONE.
     */
    public View passwordLayout, smsLayout, registerLayout;
    public EditText passwordPhoneInput, passwordInput, smsPhoneInput, smsCodeInput, registerPhoneInput, registerPasswordInput;
    public TextView sendSmsButton, registerSendSmsButton;
    public CheckBox agreeCheckBox;


    /**
     * Created in onCreate and shown before each login or register request is sent.
     */
    public TextLoadingDialog loadingDialog;

    /**
     * A countdown tied to one send-code button. It keeps the button unclickable and shows the
     * seconds left on every tick, then makes it clickable again on finish. It is an inner class so
     * it can reach the activity's getResources().
     */
    public class SmsCodeTimer extends CountDownTimer{

        public TextView sendButton;
        public SmsCodeTimer(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);
            sendButton = view;
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            sendButton.setClickable(true);
            // Restores the normal color and the original label so the user can ask for another
            // code.
            sendButton.setTextColor(getResources().getColor(R.color.login_v3_sms_code));
            sendButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            sendButton.setClickable(false);
            sendButton.setTextColor(getResources().getColor(R.color.login_v3_sms_code_pressed));
            // Integer division drops the fraction: millisUntilFinished 59400 gives 59400 / 1000 =
            // 59, so the label reads 重新获取(59).
            sendButton.setText(String.format("重新获取(%s)",millisUntilFinished / 1000));
        }
    }

    // type: 3 = register, 2 = password login, otherwise SMS login
    public void showLoginPanel(int type){

        // Picks the first phone value that is non-empty and exactly 11 characters, checking the
        // SMS field, then the password field, then the register field. Example: the SMS field
        // holds "138" and the password field holds "13800000000", so phone becomes "13800000000".
        // If no field qualifies, the register field's text is used as it is, even if it is empty.
        String phone = smsPhoneInput.getText().toString();
        if(TextUtils.isEmpty(phone)||phone.length()!=11){
            phone = passwordPhoneInput.getText().toString();
        }
        if(TextUtils.isEmpty(phone)||phone.length()!=11){
            phone = registerPhoneInput.getText().toString();
        }

        // The chosen panel's phone field is overwritten with the picked value, which keeps the
        // number when the user switches panels.
        if(type == 3) {
            registerLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.GONE);

            registerPhoneInput.setText(phone);
        }else if(type == 2){
            registerLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            smsLayout.setVisibility(View.GONE);

            passwordPhoneInput.setText(phone);
        }else{
            registerLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.VISIBLE);

            smsPhoneInput.setText(phone);
        }

    }

    /**
     * Fast repeat taps are rejected by ClickFilter.isFastClick. The button is made unclickable
     * before the request so it cannot fire again while the request is pending. On success the
     * timer starts and keeps the button disabled until onFinish. On failure the server message is
     * shown and the button is enabled again.
     */
    public void sendSmsCode(String phone, TextView sendButton){
        if (ClickFilter.isFastClick()) {
            ToastUtil.showToast("不允许快速点击");
            return;
        }

        // 60*1000 ms in total with a 1000 ms interval, so the label counts down about once per
        // second for a minute. The timer is only started in onSuccess.
        final SmsCodeTimer smsTimer = new SmsCodeTimer(60*1000, 1000, sendButton);

        sendButton.setClickable(false);
        UserApi userApi = new UserApi();
        final UserApi.UserCallbackListener listener = new UserApi.UserCallbackListener(){
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast("验证码发送成功");
                smsTimer.start();
            }

            @Override
            public void onFail2(int code, String msg) {
                ToastUtil.showToast(msg);
                sendButton.setClickable(true);
            }
        };
        userApi.sendSmsCode(phone, listener);
    }

    /**
     * "同意" dismisses the dialog and ticks agreeCheckBox. It does not repeat the action that opened
     * the dialog, so the user has to tap login or register again. "不同意" only dismisses the dialog.
     */
    public void showAgreementDialog(){
        MessageDialog dialog = new MessageDialog(self);
        dialog.title = "温馨提示";
        dialog.message = "是否同意隐私政策和用户协议?";
        DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                agreeCheckBox.setChecked(true);
            }
        };
        dialog.positiveText = "同意";
        dialog.positiveListener = listener1;
        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        dialog.negativeText = "不同意";
        dialog.negativeListener = listener2;
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default behavior; the iv_back click in onClick also ends up here.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The login tab opens the password panel, not the SMS panel.
        if(view.getId() == R.id.btn_label_login){
            loginTabButton.setBackgroundResource(R.drawable.login_v3_bg_button_blue_left_corner);
            loginTabButton.setTextColor(Color.parseColor("#FFFFFF"));
            registerTabButton.setBackgroundResource(R.drawable.login_v3_bg_button_blue_right_corner_line);
            registerTabButton.setTextColor(Color.parseColor("#000000"));
            showLoginPanel(2);
        }else if(view.getId() == R.id.btn_label_register){
            loginTabButton.setBackgroundResource(R.drawable.login_v3_bg_button_blue_left_corner_line);
            loginTabButton.setTextColor(Color.parseColor("#000000"));
            registerTabButton.setBackgroundResource(R.drawable.login_v3_bg_button_blue_right_corner);
            registerTabButton.setTextColor(Color.parseColor("#FFFFFF"));
            showLoginPanel(3);
        }else if(view.getId() == R.id.tv_change_sms_login){
            showLoginPanel(1);
        }else if(view.getId() == R.id.tv_change_password_login){
            showLoginPanel(2);
        }else if(view.getId() == R.id.tv_send_sms_code){
            // Only the SMS panel's phone field is checked, and it must be exactly 11 characters,
            // or no code is requested.
            String phone = smsPhoneInput.getText().toString();
            if(TextUtils.isEmpty(phone)||phone.length()!=11){
                ToastUtil.showToast("请填写手机号");
                return;
            }

            sendSmsCode(phone, sendSmsButton);
        }else if(view.getId() == R.id.btn_login_sms){
            // The fast-click check runs before validation. Here the phone is only checked for
            // being empty, not for its length.
            if (ClickFilter.isFastClick()) {
                ToastUtil.showToast("不允许快速点击");
                return;
            }
            String phone = smsPhoneInput.getText().toString();
            String sms = smsCodeInput.getText().toString();
            if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(sms)){
                ToastUtil.showToast("手机号或者验证码不得为空！");
                return;
            }

            // Nothing is sent until the agreement box is ticked.
            if(!agreeCheckBox.isChecked()){
                //没有同意隐私跟隐私协议，进行确认
                showAgreementDialog();
            }else{
                loadingDialog.show();
                UserApi userApi = new UserApi();
                LoginV3AltCallback loginV3AltCallback = new LoginV3AltCallback(this);
                // Each of the phone, code, package, app name, channel and device info is passed
                // through AmountEncryptor.encrypt and added as a *_encrypt parameter. sign() is
                // called after all six parameters are added.
                HttpRequest request = HttpRequest.create("https://api.example/user/loginBySmsV4");
                String deviceInfo = ToastUtil.getDeviceInfo(AppConstants.appInfo);
                Logger.log("deviceInfo:"+deviceInfo);
                String phoneE = AmountEncryptor.encrypt(phone);
                String smsE = AmountEncryptor.encrypt(sms);
                String packageNameE = AmountEncryptor.encrypt(ToastUtil.getAppPackage(AppConstants.appInfo));
                String appNameE = AmountEncryptor.encrypt(ToastUtil.getAppName(AppConstants.appInfo));
                String channelE = AmountEncryptor.encrypt(ToastUtil.getChannel(AppConstants.appInfo));
                String deviceInfoE = AmountEncryptor.encrypt(deviceInfo);

                request.addParam("phone_encrypt", phoneE);
                request.addParam("sms_code_encrypt", smsE);
                request.addParam("app_package_encrypt", packageNameE);
                request.addParam("app_name_encrypt", appNameE);
                request.addParam("channel_encrypt", channelE);
                request.addParam("device_info_encrypt", deviceInfoE);
                request.sign();
                // The response is parsed by UserResultType and delivered through UserCallback2 to
                // a LoginV3AltCallback that holds this activity.
                userApi.request(request, new UserResultType(userApi), new UserCallback2(userApi, loginV3AltCallback));
            }
        }else if(view.getId() == R.id.btn_login_password){
            //取手机号和密码进行请求
            if (ClickFilter.isFastClick()) {
                ToastUtil.showToast("不允许快速点击");
                return;
            }
            String phone = passwordPhoneInput.getText().toString();
            String password = passwordInput.getText().toString();
            if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(password)){
                ToastUtil.showToast("手机号或者密码不得为空！");
                return;
            }
            if(!agreeCheckBox.isChecked()){
                //没有同意隐私跟隐私协议，进行确认
                showAgreementDialog();
            }else{
                loadingDialog.show();
                UserApi userApi = new UserApi();
                // Unlike SMS login, the phone and password are passed unchanged to
                // UserApi.loginByPhonePass, which builds the request itself.
                userApi.loginByPhonePass(phone, password, new LoginV3Callback(this));
            }
        }else if(view.getId() == R.id.tv_register_send_sms_code){
            // Same 11-character rule as the SMS panel. This path passes registerSendSmsButton, so
            // that button gets its own countdown.
            String phone = registerPhoneInput.getText().toString();
            if(TextUtils.isEmpty(phone)||phone.length()!=11){
                ToastUtil.showToast("请填写手机号");
                return;
            }
            sendSmsCode(phone, registerSendSmsButton);
        }else if(view.getId() == R.id.btn_register){
            //取手机号和密码进行请求
            String phone = registerPhoneInput.getText().toString();
            String password = registerPasswordInput.getText().toString();
            // Registration needs both the phone and the password. The phone length is not checked
            // on this path.
            if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(password)){
                ToastUtil.showToast("手机号、密码不得为空！");
                return;
            }

            // Example: "12345" (5 characters) is rejected and "123456" passes.
            if(password.length()<6){
                ToastUtil.showToast("密码长度不得小于6位");
                return;
            }

            if(!agreeCheckBox.isChecked()){
                //没有同意隐私跟隐私协议，进行确认
                showAgreementDialog();
                // Returning here stops the confirmation dialog below from opening on top of the
                // agreement dialog.
                return;
            }

            // Shows the entered phone and password so the user can check them. The register
            // request is only sent from this dialog's positive button.
            MessageDialog dialog = new MessageDialog(self);
            dialog.title = "注册账号提醒";
            dialog.message = "请确认您注册的手机号码是："+phone+" ，密码是："+password+"\n"+"\n"+"如手机号码不正确会导致后期登录不上软件，由此造成的账号、会员等数据丢失将自行负责，是否确认注册？";
            DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // The fast-click check runs after the dialog has been dismissed, so a rejected
                    // tap leaves the user on the form.
                    if (ClickFilter.isFastClick()) {
                        ToastUtil.showToast("不允许快速点击");
                        return;
                    }
                    // The fields are read again when the user confirms, and these locals shadow
                    // the outer ones. The emptiness check is repeated on the current values.
                    String phone = registerPhoneInput.getText().toString();
                    String password = registerPasswordInput.getText().toString();
                    if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(password)){
                        ToastUtil.showToast("手机号、密码、验证码不得为空！");
                        return;
                    }
                    loadingDialog.show();
                    UserApi userApi = new UserApi();
                    LoginV3ReloginCallback loginV3ReloginCallback = new LoginV3ReloginCallback(LoginV3Activity.this);
                    // registerUrl is built with StringHelper.concatPair from the base and the
                    // path. This request carries the password where SMS login carries the code.
                    // Its response goes through UserInfoResultType and UserDataCallback to a
                    // LoginV3ReloginCallback.
                    String registerUrl = StringHelper.concatPair("https://api.example/user", "/registerV4NoSmsCode");
                    String deviceInfo = ToastUtil.getDeviceInfo(AppConstants.appInfo);
                    Logger.log("deviceInfo:"+deviceInfo);
                    String phoneE = AmountEncryptor.encrypt(phone);
                    String passwordE = AmountEncryptor.encrypt(password);
                    String packageNameE = AmountEncryptor.encrypt(ToastUtil.getAppPackage(AppConstants.appInfo));
                    String appNameE = AmountEncryptor.encrypt(ToastUtil.getAppName(AppConstants.appInfo));
                    String channelE = AmountEncryptor.encrypt(ToastUtil.getChannel(AppConstants.appInfo));
                    String deviceInfoE = AmountEncryptor.encrypt(deviceInfo);
                    HttpRequest request = HttpRequest.create(registerUrl);
                    request.addParam("phone_encrypt", phoneE);
                    request.addParam("password_encrypt", passwordE);
                    request.addParam("app_package_encrypt", packageNameE);
                    request.addParam("app_name_encrypt", appNameE);
                    request.addParam("channel_encrypt", channelE);
                    request.addParam("device_info_encrypt", deviceInfoE);
                    request.sign();
                    userApi.request(request, new UserInfoResultType(userApi), new UserDataCallback(userApi, loginV3ReloginCallback));
                }
            };
            dialog.positiveText = "确认注册";
            dialog.positiveListener = listener1;
            DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            dialog.negativeText = "我再看看";
            dialog.negativeListener = listener2;
            dialog.show();

        }else if(view.getId() == R.id.tv_user_agreement){
            // Both agreement links open H5WebviewActivity with an address taken from ApiUrls.
            H5WebviewActivity.start(self, ApiUrls.userAgreementUrl);
        }else if(view.getId() == R.id.tv_private_policy){
            H5WebviewActivity.start(self, ApiUrls.pageUrl);
        } else if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    static {
        DEFAULT_MODE = 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls return null.
        this.setContentView(R.layout.activity_login_v3);

        StatusBarHelper.setup(LoginV3Activity.this);
        // Assigned before loadingDialog is created with it and before any click can open a dialog.
        self = this;

        findViewById(R.id.iv_back).    setOnClickListener(this);
        findViewById(R.id.tv_change_sms_login).setOnClickListener(this);
        findViewById(R.id.tv_change_password_login).setOnClickListener(this);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_private_policy).setOnClickListener(this);

        // The checkbox gets no click listener. Its state is only read by the login and register
        // branches and is set by showAgreementDialog.
        agreeCheckBox = (CheckBox)findViewById(R.id.checkbox_agree);

        loginTabButton  = (Button) findViewById(R.id.btn_label_login);
        loginTabButton.setOnClickListener(this);
        registerTabButton = (Button) findViewById(R.id.btn_label_register);
        registerTabButton.setOnClickListener(this);

        passwordLayout = findViewById(R.id.ll_login_password);
        smsLayout = findViewById(R.id.ll_login_sms);
        registerLayout = findViewById(R.id.ll_register);

        loginSmsButton = findViewById(R.id.btn_login_sms);
        loginSmsButton.setOnClickListener(this);
        sendSmsButton = findViewById(R.id.tv_send_sms_code);
        sendSmsButton.setOnClickListener(this);
        smsPhoneInput = findViewById(R.id.et_sms_phone);
        smsCodeInput = findViewById(R.id.et_sms_code);

        loginPasswordButton = findViewById(R.id.btn_login_password);
        loginPasswordButton.setOnClickListener(this);
        passwordPhoneInput = (EditText) findViewById(R.id.et_password_phone);
        passwordInput = (EditText) findViewById(R.id.et_password);

        registerPhoneInput = (EditText) findViewById(R.id.et_register_phone);
        registerPasswordInput = (EditText) findViewById(R.id.et_register_password);
        EditText registerSmsCodeInput = (EditText) findViewById(R.id.et_register_sms_code);
        registerSendSmsButton = (TextView) findViewById(R.id.tv_register_send_sms_code);
        registerSendSmsButton.setOnClickListener(this);
        registerButton = findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);

        loadingDialog = new TextLoadingDialog(self);

        // Opens on the password panel. The tab styling is left as the layout defines it until a
        // tab is clicked.
        showLoginPanel(2);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
