/*
 * Fastjson type token for ApiResult data shaped as a List of EmptyDO elements.
 */
package app.user.api;

import app.model.response.EmptyDO;
import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

import java.util.List;

public class ItemListResultType extends TypeReference<ApiResult<List<EmptyDO>>> {
    public ItemListResultType(UserApi userApi) {
    }
}
