/*
 * Fastjson type token for a UserDO result, used by resetPassword and uploadHeadImage.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

public class UserTypeAlt extends TypeReference<ApiResult<UserDO>> {
    public UserTypeAlt(UserApi api) {
    }
}
