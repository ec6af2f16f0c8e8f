/*
 * Fastjson type token for ApiResult<Object>, leaving the data for callers to interpret.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class RawResultType extends TypeReference<ApiResult<Object>> {
    public RawResultType(UserApi userApi) {
    }
}
