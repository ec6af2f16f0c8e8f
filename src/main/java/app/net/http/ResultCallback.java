package app.net.http;

import com.privevia.network.http.HttpException;

import java.util.Map;

/**
 * Delivers a result parsed to T together with the response headers, or an HttpException.
 */
public interface ResultCallback<T> {
    /**
     * before request
     *
     * @param request
     */
    void onStart(HttpRequest request);

    /**
     * when success
     *
     * @param result
     */
    void onSuccess(T result, Map<String, String> headers);

    /**
     * when is error
     *
     * @param error
     */
    void onError(HttpException error);

}
