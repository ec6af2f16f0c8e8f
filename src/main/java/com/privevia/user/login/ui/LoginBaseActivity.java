/*
 * Base activity for the login screens, which keeps the chosen login methods and the success
 * callback in static fields so each screen can read them when it opens. `launchLogin` sets those
 * statics and opens the SMS screen. Each subclass calls `initViews` after its own `setContentView`
 * to wire the policy links and the method-switch buttons, and to show only the enabled methods.
 * Switching methods starts the next screen and finishes the current one. The quick-login button
 * first checks for a connected network, then sets up `PhoneNumberAuthHelper` with a custom auth
 * page and asks for a token; with no network it falls back to SMS login.
 */
package com.privevia.user.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.privevia.assemble.base.BaseActivity;
import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.user.api.domain.UserDO;
import com.brilavio.lubantuoke.R;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import app.api.StringHelper;
import app.common.ToastUtil;
import app.config.ApiUrls;
import app.core.common.config.AppConstants;
import app.kit.user.widget.LoadingDialog;
import app.common.core.util.StatusBarHelper;
import lib.kit.user.login.ui.onekey.AuthLayoutCallback;
import lib.kit.user.login.ui.onekey.QuickLoginHolder;
import lib.kit.user.login.ui.onekey.QuickLoginListener;

public class LoginBaseActivity extends BaseActivity {

    /**
     * Static flags are shared by every login screen; `initViews` turns each into VISIBLE or GONE
     * for the matching switch button.
     */
    static public boolean smsLoginVisible;

    static public boolean wxLoginVisible;
    static public boolean quickLoginVisible;
    static public boolean pwLoginVisible;

    public interface LoginCallback {
        void onLoggedIn(UserDO user);
    }

    /**
     * Static callback passed from screen to screen; the quick-login branch hands it to its holder.
     */
    static public LoginCallback loginCallback;

    /**
     * SMS login is always enabled here, while the other three flags come from the caller. The
     * flags and callback stay set after this activity closes, so later screens read the same
     * values.
     */
    static public void launchLogin(Context context, LoginCallback cb, boolean wxLogin, boolean pwLogin, boolean quickLogin) {
        loginCallback = cb;
        smsLoginVisible = true;
        wxLoginVisible = wxLogin;
        pwLoginVisible = pwLogin;
        quickLoginVisible = quickLogin;
        StringHelper.startActivityOf(context, LoginSmsActivity.class);
    }

    public View wxLoginView;
    public View pwLoginView;
    public View smsLoginView;
    public View quickLoginView;

    public View otherLoginLayout;
    public LoadingDialog loadingDialog;
    public CheckBox agreeCheckBox;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);

        // One loading dialog per activity, with its message set up front.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("登录中");

    }
    /**
     * Must run after the subclass's `setContentView`, because it looks up the views by id. The
     * layout must contain every id used here, since the results are dereferenced without null
     * checks (except `otherLoginLayout`). Subclasses hide their own method's button after this
     * call.
     */
    public void initViews() {
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox_agree);

        findViewById(R.id.tv_private_policy).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        H5WebviewActivity.start(context, ApiUrls.pageUrl);
                    }
                }
        );
        findViewById(R.id.tv_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                H5WebviewActivity.start(context, ApiUrls.userAgreementUrl);
            }
        });

        // Container row for the switch buttons; subclasses hide it when all four buttons end up
        // GONE.
        otherLoginLayout = findViewById(R.id.ll_login_other);

        quickLoginView = findViewById(R.id.tv_quick_login);
        quickLoginView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting the flag first means the SMS fallback below still offers quick
                        // login.
                        quickLoginVisible = true;
                        QuickLoginHolder holder = new QuickLoginHolder();
                        holder.context = context;
                        holder.loginCallback = loginCallback;

                        // one-key login needs a connected network
                        boolean networkAvailable = false;
                        // Any one network that is available and connected or connecting is enough.
                        // A null or empty array leaves `networkAvailable` false, which leads to
                        // the SMS fallback.
                        NetworkInfo[] networkInfos = ((ConnectivityManager) holder.context
                                .getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
                        if (networkInfos != null) {
                            for (NetworkInfo info : networkInfos) {
                                if (info != null && info.isAvailable() && info.isConnectedOrConnecting()) {
                                    networkAvailable = true;
                                    break;
                                }
                            }
                        }

                        if (networkAvailable) {
                            // The listener and the helper both go into the holder, so later token
                            // callbacks can reach the helper, context and login callback.
                            QuickLoginListener listener = new QuickLoginListener(holder);
                            holder.tokenListener = listener;
                            holder.authHelper = PhoneNumberAuthHelper.getInstance(AppConstants.context, listener);
                            holder.authHelper.getReporter().setLoggerEnable(true);
                            holder.authHelper.setAuthSDKInfo(QuickLoginHolder.authSdkInfo);
                            // The helper comes from `getInstance`, so clearing the earlier configs
                            // first keeps a repeated click from stacking a second custom page on
                            // top of the first.
                            holder.authHelper.removeAuthRegisterXmlConfig();
                            holder.authHelper.removeAuthRegisterViewConfig();
                            // Android 8.0 (API 26) gets no fixed portrait orientation
                            int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                                    ? ActivityInfo.SCREEN_ORIENTATION_BEHIND
                                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                            // The auth page uses this app's own layout, with `AuthLayoutCallback`
                            // bound to the same holder.
                            holder.authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                                    .setLayout(R.layout.layout_one_key_login_auth_page, new AuthLayoutCallback(holder))
                                    .build());
                            // Hides the stock nav bar, logo, slogan and switch-account entry;
                            // shows the privacy checkbox unchecked; draws a full-screen page under
                            // a transparent status bar; and sizes the number and button.
                            holder.authHelper.setAuthUIConfig(new AuthUIConfig.Builder().setNavHidden(true)
                                    .setLogoHidden(true).setSloganHidden(true).setSwitchAccHidden(true)
                                    .setPrivacyState(false).setCheckboxHidden(false).setLightColor(true)
                                    .setStatusBarColor(Color.TRANSPARENT)
                                    .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                                    .setWebNavTextSize(20).setNumberSize(20).setNumberColor(Color.BLACK)
                                    .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                                    .setPageBackgroundPath("page_background_color").setLogoImgPath("mytel_app_launcher")
                                    .setLogBtnBackgroundPath("login_v2_button").setLogBtnHeight(45)
                                    .setScreenOrientation(orientation)
                                    .create());
                            holder.authHelper.expandAuthPageCheckedScope(true);
                            // Requests the token with a 5000 ms timeout; the result reaches
                            // `QuickLoginListener`.
                            holder.authHelper.getLoginToken(holder.context, 5000);
                        } else {
                            // Without a network, shows a toast and reopens the SMS screen with the
                            // current flags, so no method is lost.
                            ToastUtil.showToast("\u6ca1\u6709\u6253\u5f00\u79fb\u52a8\u7f51\u7edc\uff0c\u65e0\u6cd5\u4f7f\u7528\u4e00\u952e\u767b\u5f55\uff0c\u81ea\u52a8\u5e2e\u60a8\u5207\u6362\u5230\u4e86\u5176\u4ed6\u767b\u5f55\u65b9\u5f0f");
                            launchLogin(holder.context, holder.loginCallback, wxLoginVisible, pwLoginVisible, quickLoginVisible);
                        }

                        // Runs in both branches: the auth page or the SMS screen takes over, and
                        // this screen closes.
                        finish();
                    }
                }
        );

        wxLoginView = findViewById(R.id.tv_wx_login);
        wxLoginView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks WeChat as enabled before switching, so the next screens keep its
                        // button.
                        wxLoginVisible = true;
                        context.startActivity(new Intent(context, LoginWXActivity.class));
                        finish();
                    }
                }
        );
        pwLoginView = findViewById(R.id.tv_pw_login);
        pwLoginView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pwLoginVisible = true;
                        context.startActivity(new Intent(context, LoginPwActivity.class));
                        finish();
                    }
                }
        );
        smsLoginView = findViewById(R.id.tv_sms_login);
        smsLoginView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes back through `launchLogin`, which sets `smsLoginVisible` again and
                        // keeps the other flags.
                        launchLogin(context, loginCallback, wxLoginVisible, pwLoginVisible, quickLoginVisible);
                        finish();
                    }
                }
        );

        // Applies the static flags. For example, `launchLogin(ctx, cb, false, true, false)` leaves
        // only the SMS and password buttons visible.
        quickLoginView.setVisibility( quickLoginVisible ? View.VISIBLE : View.GONE );
        wxLoginView.setVisibility( wxLoginVisible ? View.VISIBLE : View.GONE );
        smsLoginView.setVisibility( smsLoginVisible ? View.VISIBLE : View.GONE );
        pwLoginView.setVisibility( pwLoginVisible ? View.VISIBLE : View.GONE );
    }


}
