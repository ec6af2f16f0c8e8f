/*
 * Builds a share poster for the running app. A tip dialog tells the user to take a screenshot. The
 * app icon and QR image are picked by matching the current package against a fixed list filled
 * just before the lookup. The coupon block is filled from the UserShareDO extra, and a long press
 * on the root view is handled by a PosterLongClickListener built on this activity.
 */
package com.privevia.user.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.user.api.domain.UserShareDO;
import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;
import lib.common.base.widget.dialog.MessageDialog;
import app.sdk.user.share.PosterLongClickListener;
import app.api.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class SharePosterActivity extends AppCompatActivity {


    /**
     * Null when the caller sent no EXTRA_USERSHAREDO; then the coupon views keep their layout
     * contents.
     */
    public UserShareDO shareData;
    public static final int defaultCode = 0;
    public TextView appNameText, couponTipsText, couponMoneyText, couponCodeText;
    public ImageView appIconView, appQrView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_poster);
        StatusBarHelper.setup(this);


        Intent intent = getIntent();
        shareData = (UserShareDO) intent.getSerializableExtra("EXTRA_USERSHAREDO");

        findViewById(R.id.rootView).setOnLongClickListener(new PosterLongClickListener(this));
        //不同应用不同图标

        appIconView = findViewById(R.id.iv_app_icon);
        appNameText = findViewById(R.id.tv_app_name);

        couponTipsText = findViewById(R.id.tv_coupon_money_tips);
        couponMoneyText = findViewById(R.id.tv_coupon_money);

        appQrView = findViewById(R.id.iv_app_qr);

        couponCodeText = findViewById(R.id.tv_coupon_code);

        // Each entry pairs a package name with a QR drawable and an icon drawable; these go
        // through addPosterApp with the list, while the last one is added directly.
        StringHelper.addPosterApp(this, "com.fingerplay.autodial", R.mipmap.qr_autodial, R.mipmap.ic_launcher_autodial, posterApps);
        StringHelper.addPosterApp(this, "com.brilavio.dialmanager", R.mipmap.qr_dialmanager, R.mipmap.ic_launcher_dialmanager, posterApps);
        StringHelper.addPosterApp(this, "com.fingerplay.cloud_keyuan", R.mipmap.qr_blucloud, R.mipmap.ic_launcher_blucloud, posterApps);
        StringHelper.addPosterApp(this, "com.privevia.deep_sleep", R.mipmap.qr_whitenoise, R.mipmap.ic_launcher_whitenoise, posterApps);
        StringHelper.addPosterApp(this, "com.finger_play.asmr", R.mipmap.qr_chaoxinoise, R.mipmap.ic_launcher_chaoxinoise, posterApps);
        StringHelper.addPosterApp(this, "com.privevia.xunjituoke", R.mipmap.qr_xunjituoke, R.mipmap.ic_launcher_xunjituoke, posterApps);
        StringHelper.addPosterApp(this, "com.brilavio.lubantuoke", R.mipmap.qr_lubantuoke, R.mipmap.ic_launcher_lubantuoke, posterApps);
        StringHelper.addPosterApp(this, "com.brilavio.bajiekeyuan", R.mipmap.qr_bajiekeyuan, R.mipmap.ic_launcher_bajiekeyuan, posterApps);
        StringHelper.addPosterApp(this, "com.blulion.yijiantuoke", R.mipmap.qr_yijiiantuoke, R.mipmap.ic_launcher_yijiantuoke, posterApps);
        StringHelper.addPosterApp(this, "com.blulion.hand_keyuan", R.mipmap.qr_handkeyuan, R.mipmap.ic_launcher_handkeyuan, posterApps);
        StringHelper.addPosterApp(this, "com.blulion.keyuanbao", R.mipmap.qr_kelaibao, R.mipmap.ic_launcher_kelaibao, posterApps);
        posterApps.add(new PosterAppInfo("com.fingerplay.huoyancha", R.mipmap.qr_lanyancha, R.mipmap.ic_launcher_lanyancha ));
        // Shown before the views are filled; show does not block, so the rest of onCreate runs
        // with the dialog on screen.
        showTipDialog();

        String packageName = ToastUtil.getAppPackage(this);
        String appName = ToastUtil.getAppName(this);
        PosterAppInfo appInfo = null;
        // A linear search where the first match wins; with no match, the icon and QR views keep
        // what the layout set, while the app name is always filled.
        for (PosterAppInfo info : posterApps) {
            if (packageName.equals(info.packageName)) {
                appInfo = info;
                break;
            }
        }
        if (appInfo != null) {
            appIconView.setImageResource(appInfo.iconResId);
            appQrView.setImageResource(appInfo.qrResId);
        }

        appNameText.setText(appName);


        if (shareData != null) {
            // Values below 1 are treated as a discount and shown through formatDiscount with 10
            // plus 折; values of 1 or more are shown as an amount off after ￥.
            if (shareData.getShare_code_money() < 1) {
                //设为折扣
                String discount = ToastUtil.formatDiscount(shareData.getShare_code_money(), 10) + "折";
                couponMoneyText.setText(discount );
                couponTipsText.setText("输入优惠码\n可立即享受");
            }else{
                //否则设为原价减
                couponMoneyText.setText(StringHelper.newBuilder("￥").append(shareData.getShare_code_money()).toString());
                couponTipsText.setText("输入优惠码\n可立即优惠");
            }
            // String.valueOf makes the code printable whatever its type.
            couponCodeText.setText(String.valueOf(shareData.share_code) );
        }

    }


    /**
     * Holds one poster entry. It is a non-static inner class, so each instance needs an enclosing
     * SharePosterActivity, which the direct add in onCreate supplies implicitly.
     */
    public class PosterAppInfo{
        public String packageName;
        public int qrResId;
        public int iconResId;

        public PosterAppInfo(String packageName, int qrResId, int iconResId) {
            this.packageName = packageName;
            this.qrResId = qrResId;
            this.iconResId = iconResId;
        }
    }

    /**
     * Starts empty for each activity instance and is filled only in onCreate.
     */
    public List<PosterAppInfo> posterApps = new ArrayList<>();

    /**
     * The positive button only dismisses. The negative button dismisses and opens an ACTION_VIEW
     * Intent on a tel: URI, which shows the number in a dialer rather than placing the call.
     */
    public void showTipDialog(){
        MessageDialog dialog = new MessageDialog(this);
        dialog.title = "温馨提示";
        dialog.message = "使用手机截屏，将此页面截图然后分享给你的好友或者分享到朋友圈即可！";
        dialog.positiveText = "知道了";
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
            }
        };
        dialog.positiveListener = listener;
        dialog.negativeText = "联系客服";
        DialogInterface.OnClickListener callListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                int code = ShareAppFragment.defaultCode;
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_VIEW);//行为拨号
                String number = "tel:10000000000";//电话拨号
                intent.setData(Uri.parse(number));
                startActivity(intent);
            }
        };
        dialog.negativeListener = callListener;
        dialog.show();
    }

}
