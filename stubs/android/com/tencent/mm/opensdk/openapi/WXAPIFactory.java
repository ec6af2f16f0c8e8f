// Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk.openapi): WeChat is never installed here, so no sign-in or payment is ever made; a payment request comes back to the app's pay entry screen unpaid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public final class WXAPIFactory {
    private static final String KEY_ERR_CODE = "wx_err_code";
    private static final int ERR_COMM = -1;

    private WXAPIFactory() {
    }

    /**
     * appId and checkSignature are ignored here, while the SDK's factory keeps the app id for its
     * calls to WeChat.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof PayReq) {
                    Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                    answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(KEY_ERR_CODE, ERR_COMM);
                    context.startActivity(answer);
                }
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Reads only this stub's own extra, while the SDK decodes the response extras
                // WeChat puts in the intent.
                if (intent == null || !intent.hasExtra(KEY_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(KEY_ERR_CODE, ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
