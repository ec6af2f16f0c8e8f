// Stand-in for the WeChat open SDK's BaseResp (com.tencent.mm.opensdk.modelbase): WeChat's answer to a request.
package com.tencent.mm.opensdk.modelbase;

/**
 * Concrete here with errCode only, while the SDK's BaseResp is abstract and also carries errStr,
 * transaction and openId.
 */
public class BaseResp {
    /** 0: done; anything else: not done. */
    public int errCode;
}
