/*
 * Fastjson type token for an ApiResult whose data is a List of TuokeBannerDO, so the list elements
 * parse as that type and not as generic maps.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.TuokeBannerDO;

import java.util.List;

public class TuokeBannerListType extends TypeReference<ApiResult<List<TuokeBannerDO>>> {
    public TuokeBannerListType(UserApi api) {
    }
}
