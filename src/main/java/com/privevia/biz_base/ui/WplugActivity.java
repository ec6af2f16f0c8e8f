/*
 * Entry screen for a plugin opened through AppConfigUtils.openWechatPlugin. onCreate binds the
 * back and start buttons to this activity's onClick. A back tap finishes the screen. A start tap
 * opens the plugin only for VIP users and otherwise hands the activity to the static callback to
 * show the VIP prompt.
 */
package com.privevia.biz_base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;

import app.api.StringHelper;
import app.common.core.util.StatusBarHelper;
import app.helper.AppConfigUtils;
import app.helper.UserUtils;
import app.helper.VipDialogHost;

/**
 * 微信工具箱：群内加人、转发朋友圈、消息群发、批量加好友由微信插件完成，会员可从这里打开插件
 */
public class WplugActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by the opener before the start; shows the VIP prompt to users who are not VIP.
     */
    public static VipDialogHost callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wplug);
        StatusBarHelper.setup(this);
        StringHelper.bindClickListeners(this, R.id.iv_back, this, R.id.btn_start, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_start) {
            if (!UserUtils.isVip()) {
                // The return keeps non-VIP users from reaching openWechatPlugin; anything they do
                // next is up to the dialog.
                callback.showVipDialog(this);
                return;
            }
            AppConfigUtils.openWechatPlugin(this);
        }
    }
}
