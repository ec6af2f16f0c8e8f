/*
 * Both callbacks end in fallBack except in one case: a success whose code is the page-shown code
 * returns and leaves the page open. A failure shows a toast first.
 */
package lib.kit.user.login.ui.onekey;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.privevia.user.login.ui.LoginBaseActivity;

import app.common.ToastUtil;

/**
 * Receives the one-key login result. The server offers no login by carrier token, so every outcome
 * other than the auth page opening closes the page and goes on to the app's own login screens.
 */
public class QuickLoginListener implements TokenResultListener {
    /** Code the service reports when its auth page has opened. */
    public static final String CODE_PAGE_SHOWN = "600001";

    public final QuickLoginHolder holder;

    public QuickLoginListener(QuickLoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTokenSuccess(String result) {
        JSONObject ret = JSONObject.parseObject(result);
        // A null parse result, or any code other than page-shown, falls through to fallBack.
        if (ret != null && CODE_PAGE_SHOWN.equals(ret.getString("code"))) {
            return;
        }
        fallBack();
    }

    @Override
    public void onTokenFailed(String result) {
        ToastUtil.showToast("一键登录暂不可用，请使用其他方式登录");
        fallBack();
    }

    private void fallBack() {
        holder.authHelper.quitLoginPage();
        // The page is quit first. The login screen is then relaunched with the static visibility
        // flags, so it offers the same options as before.
        LoginBaseActivity.launchLogin(holder.context, holder.loginCallback, LoginBaseActivity.wxLoginVisible,
                LoginBaseActivity.pwLoginVisible, LoginBaseActivity.quickLoginVisible);
    }
}
