/*
 * Receives WeChat's payment response and passes its errCode back to the caller as the activity
 * result.
 */
package com.brilavio.lubantuoke.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

//微信支付结果：PayActivity 以请求码 256 打开本页，微信把支付结果交到这里，本页以 wx_key_pay_result（0 为已支付）交回 PayActivity
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the launch intent and calls onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, null, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused with a new intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent data = new Intent();
        data.putExtra("wx_key_pay_result", resp.errCode);
        // RESULT_OK is returned for every response, paid or not, so the caller must read the
        // extra.
        setResult(RESULT_OK, data);
        finish();
    }
}
