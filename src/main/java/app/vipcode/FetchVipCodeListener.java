/*
 * Reads the entered code from the fragment's input and sends it, with the app package, to the
 * fetchVipCode endpoint. The response is parsed by VipCodeResultType and passed through
 * VipCodeCallback to FetchVipCodeCallback, which decides which dialog to show.
 */
package app.vipcode;

import android.text.TextUtils;
import android.view.View;

import app.common.ToastUtil;
import app.net.http.HttpRequest;
import app.user.api.UserApi;
import app.user.api.VipCodeCallback;
import app.user.api.VipCodeResultType;

import com.privevia.user.vipcode.UseVipCodeFragment;

// 提取/查询激活码的监听器
public class FetchVipCodeListener implements View.OnClickListener {
    public final UseVipCodeFragment fragment;

    public FetchVipCodeListener(UseVipCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String vipCodeStr = fragment.codeInput.getText().toString();
        // An empty field stops here with a toast and sends no request; the text is not trimmed, so
        // spaces alone pass.
        if (TextUtils.isEmpty(vipCodeStr)) {
            ToastUtil.showToast("请填写激活码！");
            return;
        }
        UserApi api = new UserApi();
        String appName = ToastUtil.getAppPackage(fragment.getContext());
        FetchVipCodeCallback callback = new FetchVipCodeCallback(fragment);

        HttpRequest request = HttpRequest.create("http://api.example/user/fetchVipCode");
        request.addParam("vip_code", vipCodeStr);
        request.addParam("app_package", appName);
        // Signing comes after both parameters have been added.
        request.sign();

        VipCodeResultType type = new VipCodeResultType(api);
        api.request(request, type, new VipCodeCallback(api, callback));
    }
}
