/*
 * Shows the result screen that PayActivity opens after a successful payment, with one button that
 * closes it.
 */
package com.privevia.user.payment.ui;

import android.os.Bundle;
import android.view.View;

import com.privevia.assemble.base.BaseActivity;
import com.brilavio.lubantuoke.R;

import app.ui.callback.VipCenterPayListener;
import app.common.core.util.StatusBarHelper;

//支付结果
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    public View goMainButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        StatusBarHelper.setup(this);

        goMainButton = findViewById(R.id.go_main);

        goMainButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // When the static resultCallback is set, it is cast to VipCenterPayListener and that
        // listener's activity is finished too, so both screens close.
        PayActivity.PayResultCallback callback = PayActivity.resultCallback;
        if(callback!=null){
            VipCenterPayListener listener = (VipCenterPayListener) callback;
            listener.activity.finish();
        }
        this.finish();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Does the same extra finish as the button, after the default back handling has already
        // finished this activity.
        PayActivity.PayResultCallback callback = PayActivity.resultCallback;
        if(callback!=null){
            VipCenterPayListener listener = (VipCenterPayListener) callback;
            listener.activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
