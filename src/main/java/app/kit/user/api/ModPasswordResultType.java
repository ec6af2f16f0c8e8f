package app.kit.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

import app.user.api.UserApi;

/**
 * Subclassing keeps the ApiResult<UserDO> generic type at runtime for fastjson parsing.
 */
public class ModPasswordResultType extends TypeReference<ApiResult<UserDO>> {
    public ModPasswordResultType(UserApi userApi) {
    }
}
