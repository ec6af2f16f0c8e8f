/*
 * Shows how to reach a sales contact. The back arrow finishes the activity. The contact button
 * opens an ACTION_VIEW intent with a tel: URI built from AppUtils.getSalePhone(). A label shows
 * the WeChat ID from AppUtils.getSaleWechat(), and the copy link puts that ID on the clipboard and
 * shows a toast.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;
import app.util.AppUtils;

public class AgentActivity extends AppCompatActivity {
    public AgentActivity activity;
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent);


        StatusBarHelper.setup(this);
        // The anonymous OnClickListener below uses activity as its Context, because inside that
        // class plain this would be the listener.
        activity = this;

        findViewById(R.id.iv_back).setOnClickListener((v)->{finish();});
        
        Button btnContact = (Button)findViewById(R.id.btn_contact);
        btnContact.setOnClickListener((v)->{

            String phone = AppUtils.getSalePhone();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The phone value is concatenated as is, so a null value gives the URI "tel:null".
            intent.setData(Uri.parse("tel:"+ phone));
            startActivity(intent);
        });

        // Read once in onCreate, so the copy link always copies the same value the label shows.
        String wechat = AppUtils.getSaleWechat();

        TextView tvDesc = findViewById(R.id.tv_wechat_desc);
        tvDesc.setText("商务经理微信："+wechat);

        TextView tvCopy = findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ToastUtil.copyToClipboard(activity, wechat);
                ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
            }
        });

    }

}
