/*
 * Handles the custom data tag button on BusinessLabelActivity. VIP users get an
 * AddTradeBusinessDialog whose result goes to a BusinessLabelListener bound to the same activity.
 * Other users get a message dialog saying the feature is a member benefit. That dialog offers
 * either a call to the sales phone or the VIP center.
 */
package app.ui.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brilavio.lubantuoke.ui.BusinessLabelActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

import app.api.StringHelper;
import lib.common.base.widget.dialog.MessageDialog;
import app.company.dialog.AddTradeBusinessDialog;
import app.helper.UserUtils;
import app.util.AppUtils;

/**
 * 自定义数据标签确认
 */
public class CustomTagClickListener implements View.OnClickListener{
    public final BusinessLabelActivity activity;

    public CustomTagClickListener(BusinessLabelActivity BusinessLabelActivity) {
        this.activity = BusinessLabelActivity;
    }

    @Override
    public void onClick(View v) {
        // Membership is checked at click time, so a change in VIP status takes effect on the next
        // tap without rebuilding the listener.
        if (UserUtils.isVip()){
            BusinessLabelActivity ctx = activity;
            AddTradeBusinessDialog selectorDialog = new AddTradeBusinessDialog(ctx);
            selectorDialog.listener = new BusinessLabelListener(ctx);
            selectorDialog.show();
        }else{
            // The dialog is built on activity.activity, while the dial intent below is started
            // from the activity itself.
            MessageDialog messageDialog = new MessageDialog(activity.activity);
            messageDialog.title = "温馨提示";
            messageDialog.message = "自定义数据标签是指上报您需要的数据关键词，系统会自动为您匹配精准数据，属于会员权益， " +
                    "请联系客服进行咨询！";
            messageDialog.negativeText = "联系客服";
            // The negative button dismisses the dialog and builds a tel: URI from
            // AppUtils.getSalePhone. It sends the URI as ACTION_VIEW, which opens the dialer with
            // the number filled in rather than placing the call. DialPhoneClickListener does the
            // same steps as a separate class.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(StringHelper.newBuilder("tel:").append(AppUtils.getSalePhone()).toString()));
                    activity.startActivity(intent);
                }
            };
            messageDialog.negativeListener = listener;
            messageDialog.positiveText = "开通会员";
            // The positive button dismisses the dialog first, then opens the VIP center.
            DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    VipCenterActivity.start(activity.activity);
                }
            };
            messageDialog.positiveListener = listener2;

            messageDialog.show();
        }
    }
}
