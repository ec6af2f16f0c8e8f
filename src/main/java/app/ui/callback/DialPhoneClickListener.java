/*
 * Dialog button handler that dismisses the dialog, then opens the dialer with the sales phone
 * number. The tel: URI is built from AppUtils.getSalePhone and sent as ACTION_VIEW from
 * BusinessLabelActivity, so the number is shown for the user to call.
 */
package app.ui.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brilavio.lubantuoke.ui.BusinessLabelActivity;

import app.api.StringHelper;
import app.util.AppUtils;

/**
 * 拨打客服电话
 */
public class DialPhoneClickListener implements DialogInterface.OnClickListener{

    public final BusinessLabelActivity activity;

    public DialPhoneClickListener(BusinessLabelActivity businessLabelActivity) {
        this.activity = businessLabelActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(StringHelper.newBuilder("tel:").append(AppUtils.getSalePhone()).toString()));
        activity.startActivity(intent);
    }
}
