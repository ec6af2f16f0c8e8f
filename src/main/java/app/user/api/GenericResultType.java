/*
 * Fastjson type token for an ApiResult whose data stays a plain Object; sendSmsCode uses it.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class GenericResultType extends TypeReference<ApiResult<Object>> {
    public GenericResultType(UserApi api) {
    }
}
