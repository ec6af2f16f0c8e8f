/*
 * Fastjson type token for an ApiResult holding a UserDO; modifyUserInfo uses it.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

public class UserTypeB extends TypeReference<ApiResult<UserDO>> {
    public UserTypeB(UserApi api) {
    }
}
