/*
 * Fastjson type token that captures ApiResult<Object> so a response deserializes with its generic
 * type.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class AnyResultType extends TypeReference<ApiResult<Object>> {
    public AnyResultType(UserApi userApi) {
    }
}
