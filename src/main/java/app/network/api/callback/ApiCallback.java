/*
 * Generic over T, the data type inside ApiResult, so every caller implements the same three hooks
 * with its own payload type.
 */
package app.network.api.callback;

import com.privevia.network.api.smart.ApiResult;

/**
 * Receives the answer of a {@link app.net.api.base.BaseApi} request on the main thread: first
 * onResult with the whole answer, then onSuccess with its data (code 200) or onFail.
 */
public interface ApiCallback<T> {

    void onResult(ApiResult<T> result);

    void onSuccess(T data);

    void onFail(int code, String msg);
}
