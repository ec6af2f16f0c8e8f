/*
 * Dialog button handler that dismisses the dialog, puts AppUtils.getKefuInfo on the clipboard and
 * then shows a toast.
 */
package app.helper;

import android.content.Context;
import android.content.DialogInterface;

import app.common.ToastUtil;
import app.util.AppUtils;

/**
 * Closes the dialog and copies the customer service WeChat id, as the "my" tab's service entry does.
 */
public class CustomerServiceListener implements DialogInterface.OnClickListener {
    public final Context context;

    public CustomerServiceListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtil.copyToClipboard(context, AppUtils.getKefuInfo());
        // The toast says the id was copied and asks the user to add it as a friend in the
        // messaging app.
        ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
    }
}
