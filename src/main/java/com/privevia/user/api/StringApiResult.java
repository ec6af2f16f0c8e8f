package com.privevia.user.api;

import com.privevia.network.api.smart.ApiResult;

/**
 * An answer whose data is a plain string.
 */
public class StringApiResult extends ApiResult<String> {
}
