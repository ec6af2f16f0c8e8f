/*
 * Relays a list of UserVipCodeDO to a UserApi.UserCallbackListener, with failures going to onFail2
 * unchanged; raw responses handed to onResult are logged as JSON.
 */
package app.user.api;

import app.common.log.Logger;
import app.network.api.callback.ApiCallback;
import com.alibaba.fastjson.JSON;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserVipCodeDO;

import java.util.List;

public class VipCodeListCallback implements ApiCallback<List<UserVipCodeDO>> {
    public final UserApi.UserCallbackListener callback;

    public VipCodeListCallback(UserApi userApi, UserApi.UserCallbackListener userCallbackListener) {
        this.callback = userCallbackListener;
    }

    /**
     * Serializes the whole ApiResult, list included, with fastjson and logs it after the
     * fetchVipCodeList prefix, so a long list makes a long log line.
     */
    public void onResult(ApiResult<List<UserVipCodeDO>> rsp) {
        Logger.log("fetchVipCodeList:" + JSON.toJSONString(rsp));
    }

    public void onSuccess(List<UserVipCodeDO> data) {
        UserApi.UserCallbackListener userCallbackListener = this.callback;
        if (userCallbackListener != null) {
            userCallbackListener.onSuccess(data);
        }
    }

    public void onFail(int code, String msg) {
        UserApi.UserCallbackListener userCallbackListener = this.callback;
        if (userCallbackListener != null) {
            userCallbackListener.onFail2(code, msg);
        }
    }
}
