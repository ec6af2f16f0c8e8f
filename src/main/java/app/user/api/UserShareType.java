/*
 * Fastjson type token for an ApiResult whose data is parsed as a UserShareDO.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserShareDO;

public class UserShareType extends TypeReference<ApiResult<UserShareDO>> {
    public UserShareType(UserApi api) {
    }
}
