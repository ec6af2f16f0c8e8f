/*
 * Fastjson type token so a response deserializes as an ApiResult carrying one UserVipCodeDO.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserVipCodeDO;

public class VipCodeResultType extends TypeReference<ApiResult<UserVipCodeDO>> {
    public VipCodeResultType(UserApi userApi) {
    }
}
