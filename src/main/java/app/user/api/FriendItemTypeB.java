/*
 * Fastjson type token that parses the response as an ApiResult whose data is a NumberDO.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import app.model.response.NumberDO;

public class FriendItemTypeB extends TypeReference<ApiResult<NumberDO>> {
    public FriendItemTypeB(UserApi api) {
    }
}
