/*
 * Checks the agreement box first, then builds a WeChat API handle with a null app id and no
 * signature check to ask whether the WeChat app is installed. If it is missing, a toast says so.
 */
package lib.kit.user.login.ui;

import android.view.View;

import com.privevia.user.login.ui.LoginWXActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.ToastUtil;

/**
 * WeChat login needs the WeChat app; without it the user is told so and stays on the screen.
 */
public class WxLoginClickListener implements View.OnClickListener {
    public final LoginWXActivity activity;

    public WxLoginClickListener(LoginWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.agreeCheckBox.isChecked()) {
            ToastUtil.showToast("请先阅读并同意用户协议和隐私政策");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null, false);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信，请先安装微信");
        }
    }
}
