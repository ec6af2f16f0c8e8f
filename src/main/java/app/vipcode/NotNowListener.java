/*
 * Dismisses the activation prompt when the user declines; nothing is sent and the fragment
 * argument is not kept.
 */
package app.vipcode;

import android.content.DialogInterface;

import com.privevia.user.vipcode.UseVipCodeFragment;

// 暂不使用的监听器
public class NotNowListener implements DialogInterface.OnClickListener {
    public NotNowListener(UseVipCodeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
