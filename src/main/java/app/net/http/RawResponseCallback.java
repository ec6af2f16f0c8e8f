package app.net.http;

import com.privevia.network.http.HttpException;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * For callers that read the raw body and headers themselves instead of receiving a parsed result.
 */
public interface RawResponseCallback {
    /**
     * before request
     *
     * @param request
     */
    void onStart(HttpRequest request);

    /**
     * when is error
     *
     * @param error
     */
    void onError(HttpException error);

    /**
     * when response
     *
     * @param body
     */
    void onResponse(Map<String, String> headers, ResponseBody body);

}
