package com.privevia.user.payment;

import com.privevia.network.api.smart.ApiResult;

/**
 * An answer whose data is a {@link WXPaymentInfo}.
 */
public class WXPaymentInfoApiResult extends ApiResult<WXPaymentInfo> {
}
