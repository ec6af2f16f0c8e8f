/*
 * Fastjson type token so the response deserializes as an ApiResult carrying a UserDO.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

public class UserInfoResultType extends TypeReference<ApiResult<UserDO>> {
    public UserInfoResultType(UserApi userApi) {
    }
}
