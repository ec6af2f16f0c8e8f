/*
 * Fastjson type token that lets an ApiResult response deserialize with Integer data.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class IntegerResultType extends TypeReference<ApiResult<Integer>> {
    public IntegerResultType(UserApi userApi) {
    }
}
