/*
 * Ends the activation request: on both failure and success it dismisses the loading dialog that
 * the caller showed, then shows a toast. The failure toast shows the server message, and the
 * success toast tells the user to restart the app.
 */
package app.vipcode;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.user.api.UserApi;

import com.privevia.user.vipcode.UseVipCodeFragment;

// 激活流程的网络请求后续回调监听器
public class ActivateVipCodeCallback implements UserApi.UserCallbackListener<Object> {
    public final TextLoadingDialog loadingDialog;

    public ActivateVipCodeCallback(UseVipCodeFragment fragment, TextLoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFail2(int i, String str) {
        // Dismissing on both paths means the loading dialog never outlives the request.
        loadingDialog.dismiss();
        ToastUtil.showToast(str);
    }

    @Override
    public void onSuccess(Object obj) {
        loadingDialog.dismiss();
        ToastUtil.showToast("会员已激活！ 请关闭软件后台重新打开一下，即可刷新会员信息！");
    }
}
