/*
 * Fastjson type token that parses the response into an ApiResult holding an untyped Object.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class GenericResultTypeD extends TypeReference<ApiResult<Object>> {
    public GenericResultTypeD(UserApi api) {
    }
}
