/*
 * Carries the prepay order fields as strings, each with one public field and one getter. Because
 * the class is Serializable, the whole object can be put in an Intent or a Bundle.
 */
package com.privevia.user.payment;

import java.io.Serializable;

/**
 * The prepay order WeChat Pay needs to open its payment screen.
 */
public class WXPaymentInfo implements Serializable {

    public String appId;
    public String mchId;
    public String prepayId;
    public String nonceStr;
    /**
     * Held as a string like the other fields, not as a number.
     */
    public String timeStamp;
    public String sign;

    public String getAppId() {
        return appId;
    }

    public String getMchId() {
        return mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
