/*
 * Runs when the user confirms activation. It closes the confirm dialog and shows a loading dialog.
 * It then posts the code, the logged-in user's id and phone, and the app package to the useVipCode
 * endpoint. The response is parsed by GenericResultTypeD and passed through UseVipCodeCallback to
 * ActivateVipCodeCallback, which dismisses the loading dialog.
 */
package app.vipcode;

import android.content.DialogInterface;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.user.api.GenericResultTypeD;
import app.user.api.UseVipCodeCallback;
import app.user.api.UserApi;

import com.privevia.user.api.domain.UserVipCodeDO;
import com.privevia.user.vipcode.UseVipCodeFragment;

// 确定激活的监听器
public class ActivateVipCodeListener implements DialogInterface.OnClickListener {
    public final UseVipCodeFragment fragment;
    public final UserVipCodeDO vipCode;

    public ActivateVipCodeListener(UseVipCodeFragment fragment, UserVipCodeDO vipCode) {
        this.fragment = fragment;
        this.vipCode = vipCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The confirm dialog is closed first, so only the loading dialog stays on screen while the
        // request runs.
        dialog.dismiss();
        TextLoadingDialog loadingDialog = new TextLoadingDialog(fragment.getContext());
        loadingDialog.show();
        UserApi api = new UserApi();
        String str = vipCode.vip_code;
        String appName = ToastUtil.getAppPackage(fragment.getContext());
        // The callback holds the loading dialog because only it knows when the request has ended.
        ActivateVipCodeCallback activateVipCodeCallback = new ActivateVipCodeCallback(fragment, loadingDialog);

        HttpRequest request = HttpRequest.create("http://api.example/user/useVipCode");
        request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().getId()));
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        request.addParam("vip_code", str);
        request.addParam("app_package", appName);
        // sign is called last, after every parameter has been added.
        request.sign();

        api.request(request, new GenericResultTypeD(api), new UseVipCodeCallback(api, activateVipCodeCallback));
    }
}
