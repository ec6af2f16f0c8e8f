// Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk.openapi): the app's link to WeChat.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    /** Returns whether WeChat took the request. */
    boolean sendReq(BaseReq req);
}
