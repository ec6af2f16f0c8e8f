/*
 * Fills MessageDialog's public title, message and button fields inside show, so alipayAccount and
 * alipayName must be set before show is called.
 */
package app.sdk.user.share;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import lib.common.base.widget.dialog.MessageDialog;

// 申请提现弹窗：提现转入用户绑定的支付宝账户，由客服办理
public class CashWithdrawDialog extends MessageDialog {
    public String alipayAccount;
    public String alipayName;

    public CashWithdrawDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        title = "申请提现";
        // TextUtils.isEmpty treats null and "" alike, so either one selects the prompt to bind an
        // account first.
        if (TextUtils.isEmpty(alipayAccount)) {
            message = "您还没有绑定支付宝账户，请联系客服绑定后提现！";
        } else {
            message = "提现将转入支付宝账户：" + alipayAccount + "（" + alipayName + "），请联系客服办理提现！";
        }
        positiveText = "知道了";
        positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // Called last so the base dialog builds from the fields set above.
        super.show();
    }
}
