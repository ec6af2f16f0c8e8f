/*
 * Fastjson type token for ApiResult<String>, keeping String as the data type.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class TextResultType extends TypeReference<ApiResult<String>> {
    public TextResultType(UserApi userApi) {
    }
}
