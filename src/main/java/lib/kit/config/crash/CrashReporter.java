/*
 * Sends the upload request through BaseApi and routes the outcome. Success goes to
 * CrashSuccessCallback, which leads to the store being cleared; failure goes to
 * CrashErrorCallback, which only logs. The returned data is ignored, and both callbacks must be
 * non-null.
 */
package lib.kit.config.crash;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

import app.net.api.base.BaseApi;
import app.net.http.HttpRequest;
import app.network.api.callback.ApiCallback;

/**
 * Sends stored crash info to the server.
 */
public class CrashReporter extends BaseApi {

    public String url = "http://api.service.example/user/uploadCrashInfo";

    public void request(HttpRequest request, final CrashErrorCallback errorCallback, final CrashSuccessCallback successCallback) {
        request(request, new TypeReference<ApiResult<Object>>() {
        }, new ApiCallback<Object>() {
            @Override
            public void onResult(ApiResult<Object> result) {
            }

            @Override
            public void onSuccess(Object data) {
                successCallback.onSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                errorCallback.onError(code, msg);
            }
        });
    }
}
