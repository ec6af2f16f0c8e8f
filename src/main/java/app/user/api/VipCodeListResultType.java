/*
 * Fastjson type token for an ApiResult whose data is a List of UserVipCodeDO, preserving the
 * element type.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserVipCodeDO;

import java.util.List;

public class VipCodeListResultType extends TypeReference<ApiResult<List<UserVipCodeDO>>> {
    public VipCodeListResultType(UserApi userApi) {
    }
}
