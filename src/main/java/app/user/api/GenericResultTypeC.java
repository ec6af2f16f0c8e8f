/*
 * Fastjson type token describing an ApiResult with its data left as Object.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class GenericResultTypeC extends TypeReference<ApiResult<Object>> {
    public GenericResultTypeC(UserApi api) {
    }
}
