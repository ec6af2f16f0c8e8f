/*
 * Opens a two-button contact dialog when the bound view is tapped. The positive button opens a
 * tel: URI for the stored phone value. The negative button copies that same value to the
 * clipboard, shows a toast and opens WeChat. Both button handlers read the activity and phone
 * fields given to the constructor.
 */
package app.banner;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import app.api.StringHelper;

import com.privevia.user.ui.TuokeBannerDetailActivity;

// 联系客服的点击监听器
public class BannerServiceClickListener implements View.OnClickListener {
    public final TuokeBannerDetailActivity activity;
    public final String phone;

    public BannerServiceClickListener(TuokeBannerDetailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // The dialog and the clipboard calls use the activity's activity field, while the call
        // intent is started from the outer activity itself.
        MessageDialog msgDialog = new MessageDialog(activity.activity);
        msgDialog.title = "咨询客服";
        DialogInterface.OnClickListener phoneListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The URI is "tel:" followed by phone, e.g. "tel:4001234567", sent as a VIEW
                // action.
                intent.setData(Uri.parse(StringHelper.newBuilder("tel:").append(phone).toString()));
                activity.startActivity(intent);
            }
        };
        msgDialog.positiveText = "电话咨询";
        msgDialog.positiveListener = phoneListener;
        DialogInterface.OnClickListener wxListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This button dismisses the dialog itself before acting; the phone button does not
                // call dismiss.
                dialog.dismiss();
                ToastUtil.showToastLong("微信号已复制, 请打开微信App添加好友");
                ToastUtil.copyToClipboard(activity.activity, phone);
                ToastUtil.openWechat(activity.activity);
            }
        };
        msgDialog.negativeText = "微信咨询";
        msgDialog.negativeListener = wxListener;
        msgDialog.show();
    }
}
