/*
 * Dismisses the notice shown for an already used activation code; the constructor's fragment
 * argument is not stored.
 */
package app.vipcode;

import android.content.DialogInterface;

import com.privevia.user.vipcode.UseVipCodeFragment;

// 已经使用过激活码的关闭弹窗确认监听器
public class CloseDialogListener implements DialogInterface.OnClickListener {
    public CloseDialogListener(UseVipCodeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
