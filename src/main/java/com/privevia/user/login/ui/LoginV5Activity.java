/*
 * Drives a two-tab screen for phone-and-password login and for account registration. onCreate
 * binds the views, fills the login fields from shared preferences and sends clicks to onClick,
 * which branches on the view id. Both submit paths check the input and require the agreement
 * checkbox; if it is unchecked, showPrivacyDialog checks it and replays the click. They then
 * encrypt each value with AmountEncryptor, sign an HttpRequest and pass it to a new UserApi with a
 * result type and a callback. Registration shows a confirmation dialog before sending, and
 * switchTab carries the typed phone number between the two forms.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.content.DialogInterface;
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

import app.common.ToastUtil;
import app.config.ApiUrls;
import app.core.common.config.AppConstants;
import app.common.security.crypto.AmountEncryptor;
import app.ui.dialog.TextLoadingDialog;
import app.kit.common.click.ClickFilter;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import lib.common.base.widget.dialog.MessageDialog;
import app.net.http.HttpRequest;
import app.user.api.EncryptedUserCallback;
import app.user.api.StringResultType;
import app.user.api.TextResultType;
import app.user.api.UserApi;
import app.user.api.UserDecryptCallback;
import app.user.profile.LoginV5Callback;
import app.user.profile.LoginV5SavedCredentialsCallback;
import app.api.StringHelper;

/**
 * 登录的页面
 */
public class LoginV5Activity extends AppCompatActivity implements View.OnClickListener{
    public static final int id = 0x0;

    public View loginPasswordLayout; //密码登录的布局
    public Button loginTabButton; // 登录标签的按钮
    public Button registerTabButton; // 注册标签的按钮

    public EditText phoneEditText;  //密码登录的手机号输入框
    public EditText passwordEditText;  //密码登录的密码输入框
    public View loginButton;  //密码登录的登录按钮
    public View forgetPasswordView;   //忘记密码按钮

    public View registerLayout; // 注册的布局
    public EditText registerPhoneEditText;    //注册的手机号
    public EditText registerPasswordEditText;    //注册的密码
    public View registerButton;    //注册按钮
    public EditText registerBirthdayEditText;  // 注册的生日

    public TextLoadingDialog loadingDialog;    // 加载对话框

    /**
     * Agreement checkbox: neither submit path sends a request until it is checked, and
     * showPrivacyDialog checks it when the user agrees.
     */
    public CheckBox agreeCheckBox;

    /**
     * Reference to this activity, set in onCreate so the anonymous dialog listeners and helpers
     * can pass it as a Context; it is null until onCreate runs.
     */
    public LoginV5Activity activity; //当前Activity

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v5);

        StatusBarHelper.setup( this);

        // Must be set before the TextLoadingDialog below is built from it.
        activity = this;

        findViewById(R.id.iv_back).setOnClickListener(this);

        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_private_policy).setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox_agree);

        loadingDialog = new TextLoadingDialog(activity);

        loginTabButton = (Button) findViewById(R.id.btn_label_login);
        loginTabButton.setOnClickListener(this);

        registerTabButton = (Button) findViewById(R.id.btn_label_register);
        registerTabButton.setOnClickListener(this);

        // 登录页面（手机号-密码）
        loginPasswordLayout = findViewById(R.id.ll_login_password);
        registerLayout = findViewById(R.id.ll_register);

        loginButton = findViewById(R.id.btn_login_password);
        loginButton.setOnClickListener(this);
        phoneEditText = (EditText) findViewById(R.id.et_password_phone);
        // Filled from the sp_name_user_login_info preference file; the empty default leaves the
        // field blank when nothing was saved.
        phoneEditText.setText(ToastUtil.getSpString("sp_name_user_login_info", "login_phone", ""));
        passwordEditText = (EditText) findViewById(R.id.et_password);
        // The password is filled in the same way, so a returning user can tap login without
        // typing.
        passwordEditText.setText(ToastUtil.getSpString("sp_name_user_login_info", "login_password", ""));
        forgetPasswordView = findViewById(R.id.tv_forget_password);
        forgetPasswordView.setOnClickListener(this);

        // 注册页面
        registerPhoneEditText = (EditText) findViewById(R.id.et_register_phone);
        registerPasswordEditText = (EditText) findViewById(R.id.et_register_password);
        registerBirthdayEditText = (EditText) findViewById(R.id.et_register_birthday);
        registerButton = findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only restyle the two tab buttons and then let switchTab swap the visible
        // form. The active tab gets the filled drawable and white text, the other gets the _line
        // drawable and black text.
        if (v.getId() == R.id.btn_label_login){
            loginTabButton.setBackgroundResource(R.drawable.login_v3_bg_button_blue_left_corner);
            loginTabButton.setTextColor(Color.parseColor("#FFFFFF"));
            registerTabButton.setBackgroundResource(R.drawable.login_v3_bg_button_blue_right_corner_line);
            registerTabButton.setTextColor(Color.parseColor("#000000"));
            switchTab(1);
        }else if (v.getId() == R.id.btn_label_register){
            loginTabButton.setBackgroundResource(R.drawable.login_v3_bg_button_blue_left_corner_line);
            loginTabButton.setTextColor(Color.parseColor("#000000"));
            registerTabButton.setBackgroundResource(R.drawable.login_v3_bg_button_blue_right_corner);
            registerTabButton.setTextColor(Color.parseColor("#FFFFFF"));
            switchTab(2);
        }else if (v.getId() == R.id.tv_forget_password){
            // Starts the first step of the password reset flow; this activity is not finished, so
            // it stays on the back stack.
            Context context = this.activity;
            context.startActivity(new Intent(context, ResetLoginPasswordStep1Activity.class));
        }else if (v.getId() == R.id.btn_login_password){
            // The fast-click filter runs before validation, so a quick second tap is rejected even
            // when the input is valid.
            if (ClickFilter.isFastClick()) {
                ToastUtil.showToast("不允许快速点击");
                return;
            }

            String phone = phoneEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)){
                ToastUtil.showToast("手机号或者密码不得为空！");
                return;
            }
            // Without consent the click is held back: showPrivacyDialog gets loginButton and, when
            // the user agrees, replays its click, which runs this branch again from the top.
            if(!agreeCheckBox.isChecked()){
                showPrivacyDialog(loginButton);
                return;
            }

            // Shown only after every check has passed, so a rejected tap never opens it.
            loadingDialog.show();
            UserApi userApi = new UserApi();
            // The callback gets the raw phone, not the encrypted one. It is wrapped in
            // UserDecryptCallback and paired with StringResultType, unlike the TextResultType and
            // EncryptedUserCallback pair used for registration.
            LoginV5SavedCredentialsCallback userCallback = new LoginV5SavedCredentialsCallback(this, phone);
            String host = StringHelper.concatPair("https://api.example/user", "/loginByPhonePassV5");
            // 设备信息
            String deviceInfo = ToastUtil.getDeviceInfo(AppConstants.context);
            // The device info is logged in plain form before it is encrypted below.
            Logger.log("deviceInfo:"+deviceInfo);

            // 加密用户名,加密密码，避免使用明文发送
            String encryptPhone = AmountEncryptor.encrypt(phone);
            String encryptPassword = AmountEncryptor.encrypt(password);
            // 加密app信息
            String encryptPackage = AmountEncryptor.encrypt(ToastUtil.getAppPackage(AppConstants.context));
            String encryptAppName = AmountEncryptor.encrypt(ToastUtil.getAppName(AppConstants.context));
            String encryptChannel = AmountEncryptor.encrypt(ToastUtil.getChannel(AppConstants.context));
            String encryptDeviceInfo = AmountEncryptor.encrypt(deviceInfo);

            // Six params, each with an encrypted value; sign() follows the last addParam, so add
            // any new param above it.
            HttpRequest request = HttpRequest.create(host);
            request.addParam("phone_encrypt", encryptPhone);
            request.addParam("password_encrypt", encryptPassword);
            request.addParam("app_package_encrypt", encryptPackage);
            request.addParam("app_name_encrypt", encryptAppName);
            request.addParam("channel_encrypt", encryptChannel);
            request.addParam("device_info_encrypt", encryptDeviceInfo);
            request.sign();
            userApi.request(request, new StringResultType(userApi), new UserDecryptCallback(userApi, userCallback));
        }else if (v.getId() == R.id.btn_register){
            // Registration reads its three values only from the register form; the login form is
            // not used.
            String phone = registerPhoneEditText.getText().toString();
            String password = registerPasswordEditText.getText().toString();
            String birthday = registerBirthdayEditText.getText().toString();

            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(birthday)){
                ToastUtil.showToast("手机号、密码、生日不得为空！");
                return;
            }

            // Only lengths are checked, not content: any 11 characters pass for the phone, any 8
            // for the birthday, and any 6 or more for the password. For example, a 10-character
            // phone stops here with a toast.
            if (phone.length() != 11 ){
                ToastUtil.showToast("手机号格式不正确，不是11位！");
                return;
            }
            if (password.length() < 6){
                ToastUtil.showToast("密码长度不得小于6位");
                return;
            }
            if (birthday.length() != 8){
                ToastUtil.showToast("生日长度必须是8位");
                return;
            }

            // Replays registerButton once the user agrees, so every check above runs again before
            // the confirmation dialog opens.
            if(!agreeCheckBox.isChecked()){
                showPrivacyDialog(registerButton);
                return;
            }

            // The confirmation dialog shows the phone, password and birthday back to the user; the
            // request is sent only from its positive listener.
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.title ="注册账号提醒";
            // The pieces are passed in display order: the first five go to builderOfFive, then the
            // birthday and the closing warning go to appendPairBuilder.
            messageDialog.message = StringHelper.appendPairBuilder(StringHelper.builderOfFive("请确认您的注册信息\n手机是：",
                    phone, "\n密码是：", password, "\n生日是："), birthday,
                    "\n\n如手机号码不正确会导致后期登录不上软件，由此造成的账号数据丢失将自行负责(建议截屏保存一下)，请确认注册信息！");
            messageDialog.positiveText = "确认注册";
            DialogInterface.OnClickListener agreeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissed first, so the dialog closes even when the fast-click or empty
                    // checks below return early.
                    dialog.dismiss();
                    if (ClickFilter.isFastClick()) {
                        ToastUtil.showToast("不允许快速点击");
                        return;
                    }

                    // The values are read again when the user confirms, not taken from the outer
                    // scope. Only the empty check for phone and password is repeated here; the
                    // length rules ran before the dialog opened.
                    String phone = registerPhoneEditText.getText().toString();
                    String password = registerPasswordEditText.getText().toString();
                    String birthday = registerBirthdayEditText.getText().toString();

                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)){
                        ToastUtil.showToast("手机号、密码、生日不得为空！");
                        return;
                    }

                    loadingDialog.show();
                    UserApi userApi = new UserApi();
                    // LoginV5Callback gets only the activity, not the phone, unlike the login
                    // path.
                    LoginV5Callback userCallback = new LoginV5Callback(activity);
                    String host = StringHelper.concatPair("https://api.example/user", "/registerV5ReturnEncryptData");

                    // 设备信息
                    String deviceInfo = ToastUtil.getDeviceInfo(AppConstants.context);
                    Logger.log("deviceInfo:"+deviceInfo);

                    // 加密用户名,加密密码，避免使用明文发送
                    String encryptPhone = AmountEncryptor.encrypt(phone);
                    String encryptPassword = AmountEncryptor.encrypt(password);
                    // 加密app信息
                    String encryptPackage = AmountEncryptor.encrypt(ToastUtil.getAppPackage(AppConstants.context));
                    String encryptAppName = AmountEncryptor.encrypt(ToastUtil.getAppName(AppConstants.context));
                    String encryptChannel = AmountEncryptor.encrypt(ToastUtil.getChannel(AppConstants.context));
                    String encryptDeviceInfo = AmountEncryptor.encrypt(deviceInfo);
                    // The birthday is the only value added beyond what login sends; it goes in as
                    // birthday_encrypt, between the package and app-name params.
                    String encryptBirthday = AmountEncryptor.encrypt(birthday);


                    HttpRequest request = HttpRequest.create(host);
                    request.addParam("phone_encrypt", encryptPhone);
                    request.addParam("password_encrypt", encryptPassword);
                    request.addParam("app_package_encrypt", encryptPackage);
                    request.addParam("birthday_encrypt", encryptBirthday);
                    request.addParam("app_name_encrypt", encryptAppName);
                    request.addParam("channel_encrypt", encryptChannel);
                    request.addParam("device_info_encrypt", encryptDeviceInfo);
                    request.sign();
                    // Registration responses go through TextResultType, with EncryptedUserCallback
                    // wrapping LoginV5Callback.
                    userApi.request(request, new TextResultType(userApi), new EncryptedUserCallback(userApi, userCallback));
                }
            };
            messageDialog.positiveListener = agreeListener;
            // Cancelling only closes the dialog; the entered values stay in the form and nothing
            // is sent.
            messageDialog.negativeText = "我再看看";
            messageDialog.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            messageDialog.show();

        }else if (v.getId() == R.id.tv_user_agreement){
            // Both agreement links open the same web view activity, each with a different URL from
            // ApiUrls.
            H5WebviewActivity.start(activity, ApiUrls.userAgreementUrl);
        }else if (v.getId() == R.id.tv_private_policy){
            H5WebviewActivity.start(activity, ApiUrls.pageUrl);
        }else if (v.getId() == R.id.iv_back){
            // The back icon goes through onBackPressed, which only calls the default behaviour.
            onBackPressed();
        }
    }

    // 切换标签
    public void switchTab(int type){
        // The number to carry over comes from the login field when it has exactly 11 characters,
        // otherwise from the register field. For example, if the login field has 7 characters,
        // switching to login copies the register field's value into it.
        String phone = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11){
            phone = registerPhoneEditText.getText().toString();
        }
        // Type 2 shows registration and type 1 shows login; any other value changes neither the
        // layouts nor the fields.
        if (type == 2){
            registerLayout.setVisibility(View.VISIBLE);
            loginPasswordLayout.setVisibility(View.GONE);
            registerPhoneEditText.setText(phone);
        }else if (type == 1){
            registerLayout.setVisibility(View.GONE);
            loginPasswordLayout.setVisibility(View.VISIBLE);
            phoneEditText.setText(phone);
        }
    }

    /**
     * authView is the button whose click was held back for lack of consent; it may be null, and
     * then agreeing only checks the box.
     */
    public void showPrivacyDialog(View authView){
        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.title ="温馨提示";
        messageDialog.message = "是否同意隐私政策和用户协议?";
        messageDialog.positiveText = "同意";
        DialogInterface.OnClickListener agreeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                agreeCheckBox.setChecked(true);
                if(authView!=null){
                    // performClick runs onClick again for that view, so its whole submit branch,
                    // fast-click filter included, runs with the box now checked.
                    authView.performClick();
                }
            }
        };
        messageDialog.positiveListener = agreeListener;
        messageDialog.negativeText = "不同意";
        messageDialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Refusing only closes the dialog; the box stays unchecked and nothing is sent.
                dialog.dismiss();
            }
        };
        messageDialog.show();
    }
}
