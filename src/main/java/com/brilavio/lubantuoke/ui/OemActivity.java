/*
 * Shows the OEM offer screen. One button opens the dialer with the sales phone number, and a text
 * line shows the sales WeChat id with a copy action. Both values are read from AppUtils when the
 * screen is created.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;
import app.util.AppUtils;

/**
 * OEM贴牌定制：联系销售顾问电话，或复制其微信号
 */
public class OemActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oem);
        StatusBarHelper.setup(this);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_contact).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW with a tel: URI opens the dialer with the number filled in but does not
            // place the call.
            intent.setData(Uri.parse("tel:" + AppUtils.getSalePhone()));
            startActivity(intent);
        });

        // The id is read once here, and the copy action copies this same value.
        String wechat = AppUtils.getSaleWechat();
        TextView tvDesc = findViewById(R.id.tv_wechat_desc);
        tvDesc.setText("销售顾问微信：" + wechat);
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ToastUtil.copyToClipboard(this, wechat);
            ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
        });
    }
}
