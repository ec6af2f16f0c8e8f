/*
 * Sends the given request through BaseApi with the data typed as a String. onSuccess passes that
 * string to the ConfigCallback and onFail passes the code and message to the ConfigErrorHandler,
 * so both must be non-null. onResult does nothing with the whole result.
 */
package lib.kit.config.app;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

import app.net.api.base.BaseApi;
import app.net.http.HttpRequest;
import app.network.api.callback.ApiCallback;

/**
 * Fetches the app's online config (appConfigEncrypt): its data is the config object as encrypted
 * JSON, handed to the ConfigCallback; failures go to the ConfigErrorHandler.
 */
public class ConfigRequester extends BaseApi {

    public void request(HttpRequest request, final ConfigCallback callback, final ConfigErrorHandler errorHandler) {
        // The anonymous TypeReference subclass keeps the generic type ApiResult<String> available
        // at runtime for parsing.
        request(request, new TypeReference<ApiResult<String>>() {
        }, new ApiCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
            }

            @Override
            public void onSuccess(String data) {
                callback.onConfig(data);
            }

            @Override
            public void onFail(int code, String msg) {
                errorHandler.onError(code, msg);
            }
        });
    }
}
