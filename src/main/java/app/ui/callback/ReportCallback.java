/*
 * Shows a notice that the report was submitted when the request succeeds. A failure is ignored,
 * and the constructor argument is not kept.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;

import app.common.ToastUtil;

public class ReportCallback implements Api.Callback<Object> {

    public ReportCallback(BusinessLabelListener businessLabelListener) {

    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.showToast("上报成功，请耐心等待！");
    }

    @Override
    public void onFial(int code, String message) {

    }
}
