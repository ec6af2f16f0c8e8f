/*
 * Fastjson type token that makes the request layer parse an ApiResult wrapping a NumberDO.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import app.model.response.NumberDO;

public class FriendItemType extends TypeReference<ApiResult<NumberDO>> {
    public FriendItemType(UserApi api) {
    }
}
