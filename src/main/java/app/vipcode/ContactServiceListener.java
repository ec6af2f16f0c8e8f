/*
 * Logs the tap and opens a contact dialog from the code-entry fragment. The negative button copies
 * a value to the clipboard and shows a toast. The positive button opens the phone dialer through a
 * DIAL intent. Both buttons dismiss the dialog before acting.
 */
package app.vipcode;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import lib.kit.user.track.event.AppLogger;

import com.privevia.user.vipcode.UseVipCodeFragment;

// 联系客服的监听器
public class ContactServiceListener implements View.OnClickListener {
    public final UseVipCodeFragment fragment;

    public ContactServiceListener(UseVipCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppLogger.log("点击了【联系客服】");
        MessageDialog dialog = new MessageDialog(fragment.getContext());
        dialog.title = "联系客服";
        dialog.message = "联系客服批量购买激活码！";
        dialog.negativeText = "复制微信";
        // This handler uses the fragment's activity for the clipboard, not the fragment context
        // used to build the dialog.
        dialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ToastUtil.copyToClipboard(fragment.getActivity(), "");
                ToastUtil.showToastLong("微信号已复制");
            }
        };
        dialog.positiveText = "拨打电话";
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // DIAL only opens the dialer with the URI filled in; the user still has to place
                // the call.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:"));
                fragment.startActivity(intent);
            }
        };
        dialog.show();
    }
}
