/*
 * Builds a MessageDialog with title, message and two buttons. The positive button gets a
 * VipDialogClickListener holding this host and the context; the negative button gets a
 * DismissListener.
 */
package app.helper;

import android.content.Context;

import lib.common.base.widget.dialog.MessageDialog;

/**
 * Shows the VIP prompt of a screen whose feature is for VIP members; its button opens the VIP center.
 */
public class VipDialogHost {

    public void showVipDialog(Context context) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.title = "开通会员";
        dialog.message = "该功能为会员专属功能，开通会员后即可使用";
        dialog.positiveText = "开通会员";
        dialog.positiveListener = new VipDialogClickListener(this, context);
        dialog.negativeText = "稍后再说";
        dialog.negativeListener = new DismissListener();
        dialog.show();
    }
}
