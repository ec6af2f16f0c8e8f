/*
 * Fastjson type token for an ApiResult whose data field is parsed as a generic Object.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class GenericResultTypeB extends TypeReference<ApiResult<Object>> {
    public GenericResultTypeB(UserApi api) {
    }
}
