/*
 * Builds a fresh MessageDialog on every click of the service button. Both buttons act on the one
 * contact string read from AppUtils: one copies it and shows a toast, the other opens a tel: URI
 * through the fragment.
 */
package app.sdk.user.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privevia.user.share.ShareAppFragment;

import app.common.ToastUtil;
import app.util.AppUtils;
import lib.common.base.widget.dialog.MessageDialog;

// 分享页的客服按钮：复制客服微信或拨打客服电话
public class KefuClickListener implements View.OnClickListener {
    public final ShareAppFragment fragment;

    public KefuClickListener(ShareAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Read once per click and captured by both listeners, so the copied text and the dialed
        // number are always the same string.
        String strInfo = AppUtils.getKefuInfo();
        MessageDialog dialog = new MessageDialog(fragment.getContext());
        dialog.title = "联系客服";
        dialog.message = "推广或提现有任何问题，请联系客服！";
        dialog.positiveText = "复制微信";
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ToastUtil.copyToClipboard(fragment.getActivity(), strInfo);
                ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
            }
        };
        dialog.negativeText = "拨打电话";
        // Unlike the positive listener, this one does not dismiss the dialog before starting the
        // intent.
        dialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:" + strInfo));
                fragment.startActivity(intent);
            }
        };
        dialog.show();
    }
}
