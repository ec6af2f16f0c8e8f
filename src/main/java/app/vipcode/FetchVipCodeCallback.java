/*
 * Handles the lookup result for an entered code. On failure it only shows the server message. On
 * success it shows one of two dialogs: a notice with the use time for a code already used, or a
 * confirm dialog. Confirming there starts ActivateVipCodeListener, and declining uses
 * NotNowListener.
 */
package app.vipcode;

import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import app.user.api.UserApi;
import app.api.StringHelper;

import com.privevia.user.api.domain.UserVipCodeDO;
import com.privevia.user.vipcode.UseVipCodeFragment;

// 查询激活码信息的后续回调
public class FetchVipCodeCallback implements UserApi.UserCallbackListener {
    public final UseVipCodeFragment fragment;

    public FetchVipCodeCallback(UseVipCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail2(int i, String str) {
        ToastUtil.showToast(str);
    }

    @Override
    public void onSuccess(Object obj) {
        // The success value must be a UserVipCodeDO; any other type throws ClassCastException
        // here.
        UserVipCodeDO vipCode = (UserVipCodeDO) obj;
        Integer used = vipCode.used;
        // Only used == 1 counts as used; null, 0 or any other value leads to the activation
        // prompt.
        if (used != null && used.intValue() == 1) {
            // 激活码已被使用过，只提示使用时间
            MessageDialog dialog = new MessageDialog(fragment.getContext());
            dialog.title = "温馨提示";
            dialog.message = StringHelper.newBuilder("该激活码已使用过，使用时间：")
                    .append(vipCode.used_time).toString();
            CloseDialogListener closeListener = new CloseDialogListener(fragment);
            dialog.positiveText = "确定";
            dialog.positiveListener = closeListener;
            dialog.show();
        } else {
            MessageDialog dialog = new MessageDialog(fragment.getContext());
            dialog.title = "温馨提示";
            // With vip_code "ABC" and vip_day 30 the message reads
            // "正在使用激活码：ABC，可激活会员天数：30天，是否确定激活？".
            dialog.message = StringHelper.newBuilder("正在使用激活码：").append(vipCode.vip_code)
                    .append("，可激活会员天数：").append(vipCode.vip_day)
                    .append("天，是否确定激活？").toString();
            ActivateVipCodeListener activateListener = new ActivateVipCodeListener(fragment, vipCode);
            dialog.positiveText = "确定激活";
            dialog.positiveListener = activateListener;
            NotNowListener notNowListener = new NotNowListener(fragment);
            dialog.negativeText = "暂不使用";
            dialog.negativeListener = notNowListener;
            dialog.show();
        }
    }
}
