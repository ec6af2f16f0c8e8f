/*
 * Fastjson type token that leaves the ApiResult data untyped, as a plain Object.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class GenericResultTypeAlt extends TypeReference<ApiResult<Object>> {
    public GenericResultTypeAlt(UserApi api) {
    }
}
