package app.core.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

import app.model.response.NumberDO;
import app.model.response.PageResult;
import app.user.api.UserApi;

/**
 * Result type of a friend's circle page: subclassing keeps ApiResult<PageResult<NumberDO>> at
 * runtime for fastjson parsing.
 */
public class UserApiErrorListener extends TypeReference<ApiResult<PageResult<NumberDO>>> {
    public UserApiErrorListener(UserApi userApi) {
    }
}
