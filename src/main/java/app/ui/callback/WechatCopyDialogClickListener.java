package app.ui.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brilavio.lubantuoke.ui.HomeActivity;

import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import app.api.StringHelper;

/**
 * Shows a contact dialog with the configured message. It offers copying the service's WeChat id
 * and calling it as a number.
 */
public class WechatCopyDialogClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final String title;
    public final String message;
    public final String wechat;

    /**
     * The arguments are, in order, the dialog title, its message and the WeChat id.
     */
    public WechatCopyDialogClickListener(HomeActivity homeActivity, String title, String message, String wechat) {
        this.activity = homeActivity;
        this.title = title;
        this.message = message;
        this.wechat = wechat;
    }

    @Override
    public void onClick(View view) {
        MessageDialog messageDialog = new MessageDialog(this.activity.activity);
        messageDialog.title = this.title;
        messageDialog.message = this.message;
        // Copies the WeChat id and opens WeChat so the contact can be added
        DialogInterface.OnClickListener copyListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Dismisses first, then copies the id, tells the user, and opens WeChat for adding
                // the contact.
                dialogInterface.dismiss();
                ToastUtil.copyToClipboard(WechatCopyDialogClickListener.this.activity.activity, WechatCopyDialogClickListener.this.wechat);
                ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
                ToastUtil.openWechat(WechatCopyDialogClickListener.this.activity.activity);
            }
        };
        messageDialog.positiveText = "复制微信";
        messageDialog.positiveListener = copyListener;
        DialogInterface.OnClickListener callListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(StringHelper.newBuilder("tel:").append(WechatCopyDialogClickListener.this.wechat).toString()));
                WechatCopyDialogClickListener.this.activity.startActivity(intent);
            }
        };
        messageDialog.negativeText = "拨打电话";
        messageDialog.negativeListener = callListener;
        messageDialog.show();
    }
}
