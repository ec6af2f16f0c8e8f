/*
 * Shows an information dialog about getting a video ringback set up, with its fees and the
 * materials needed. Confirming it closes the dialog and opens the phone dialer prefilled with the
 * sales number from AppUtils.
 */
package app.task.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brilavio.lubantuoke.ui.task.AiRingbackStep2Activity;

import lib.common.base.widget.dialog.MessageDialog;
import app.util.AppUtils;

public class AiRingbackHelpListener implements View.OnClickListener {

    public final AiRingbackStep2Activity activity;

    public AiRingbackHelpListener(AiRingbackStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageDialog dialog = new MessageDialog(activity.context);
        dialog.title = "彩铃办理";
        dialog.message = "视频彩铃可联系客服办理\n" +
                "主要费用：\n" +
                " 1. 视频彩铃制作费用200元 \n" +
                " 2. 运营商收取的彩铃业务费 5元/月 \n\n" +
                " 需要提供的资料：\n" +
                "公司/店铺名称 + 5-10张宣传图片";
        dialog.positiveText = "立即办理";
        // Inside this callback, the parameter named dialog shadows the outer MessageDialog, so
        // dismiss acts on the DialogInterface passed to the callback.
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String phoneNum = AppUtils.getSalePhone();
                // ACTION_DIAL only fills the number into the dialer and the user still presses
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                activity.startActivity(intent);
            }
        };
        dialog.show();
    }
}
