/*
 * Fastjson type token for an ApiResult whose data is a List of FeedbackDo, keeping the element
 * type for deserialization.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.FeedbackDo;

import java.util.List;

public class FeedbackListResultType extends TypeReference<ApiResult<List<FeedbackDo>>> {
    public FeedbackListResultType(UserApi userApi) {
    }
}
