/*
 * Fastjson type token for an ApiResult holding a PageResult of NumberDO items, which keeps the
 * nested generic types through parsing.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import app.model.response.NumberDO;
import app.model.response.PageResult;

public class FriendPageType extends TypeReference<ApiResult<PageResult<NumberDO>>> {
    public FriendPageType(UserApi api) {
    }
}
