/*
 * Fastjson type token for ApiResult<Object>; the data field stays a generic object.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class GenericResultType2 extends TypeReference<ApiResult<Object>> {
    public GenericResultType2(UserApi userApi) {
    }
}
