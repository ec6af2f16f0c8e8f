// Stand-in for the WeChat open SDK's IWXAPIEventHandler (com.tencent.mm.opensdk.openapi): the app's screen that takes WeChat's answers.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The SDK's handler also declares onReq(BaseReq) for requests WeChat sends, while this stub has
 * only onResp.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
