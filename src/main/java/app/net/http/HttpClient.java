/*
 * client() lazily builds the one OkHttpClient under the class lock, with a 15 s connect timeout
 * and 30 s read and write timeouts. The raw enqueue is the base path: it calls onStart on the
 * caller's thread, closes every body after the callback and turns IO failures and non-2xx statuses
 * into HttpException. The typed enqueue adds JSON parsing through parse, and execute does the same
 * synchronously by throwing. Error codes are fixed in one place: CODE_NETWORK, the HTTP status, or
 * -2.
 */
package app.net.http;

import com.alibaba.fastjson.JSON;
import com.privevia.network.http.HttpException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.common.config.AppConstants;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Carries {@link HttpRequest}s over one shared OkHttpClient (timed by {@link NetworkStatInterceptor}).
 * The callbacks run on okhttp's thread.
 */
public final class HttpClient {

    /**
     * Built once by client() and guarded there by the class lock.
     */
    private static OkHttpClient client;

    private HttpClient() {
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            // AppConstants.context is read only on the first build; if it is null at that moment,
            // the client never gets the interceptor for the rest of the process.
            if (AppConstants.context != null) {
                builder.addInterceptor(new NetworkStatInterceptor(AppConstants.context));
            }
            client = builder.build();
        }
        return client;
    }

    /** Sends the request; the body goes to onResponse, a failure or non-2xx status to onError. */
    public static void enqueue(final HttpRequest request, final RawResponseCallback callback) {
        // Runs synchronously on the caller's thread, before the call is queued.
        callback.onStart(request);
        client().newCall(request.toOkHttpRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(networkError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body once onResponse returns, so a callback must
                // read the body before it returns.
                try (ResponseBody body = response.body()) {
                    // isSuccessful covers 200 to 299; a 500, for example, becomes onError with
                    // code 500 and the body is never read.
                    if (!response.isSuccessful()) {
                        callback.onError(statusError(response));
                        return;
                    }
                    callback.onResponse(headers(response.headers()), body);
                }
            }
        });
    }

    /** Sends the request and parses the JSON body into the given type. */
    public static <T> void enqueue(HttpRequest request, final Type type, final ResultCallback<T> callback) {
        enqueue(request, new RawResponseCallback() {
            @Override
            public void onStart(HttpRequest request) {
                callback.onStart(request);
            }

            @Override
            public void onError(HttpException error) {
                callback.onError(error);
            }

            @Override
            public void onResponse(Map<String, String> headers, ResponseBody body) {
                T result;
                try {
                    // Parse failures arrive as HttpException -2 from parse and go to onError
                    // unchanged; IO errors while reading become CODE_NETWORK.
                    result = parse(body.string(), type);
                } catch (IOException e) {
                    callback.onError(networkError(e));
                    return;
                } catch (HttpException e) {
                    callback.onError(e);
                    return;
                }
                // Reached only with a non-null result, because parse throws on null.
                callback.onSuccess(result, headers);
            }
        });
    }

    /** Blocking call: the parsed body. */
    public static <T> T execute(HttpRequest request, Type type) throws HttpException {
        // The response is closed on every path, including the throw for a non-2xx status.
        try (Response response = client().newCall(request.toOkHttpRequest()).execute()) {
            if (!response.isSuccessful()) {
                throw statusError(response);
            }
            return parse(response.body().string(), type);
        } catch (IOException e) {
            // Only IOException is wrapped; the HttpException from statusError or parse passes out
            // unchanged.
            throw networkError(e);
        }
    }

    /** Parses a JSON body into the type; an unreadable or empty body is an HttpException -2. */
    static <T> T parse(String body, Type type) throws HttpException {
        T result;
        try {
            // Any runtime exception from fastjson, such as one for malformed JSON, becomes -2 and
            // keeps the cause.
            result = JSON.parseObject(body, type);
        } catch (RuntimeException e) {
            throw new HttpException(-2, "数据解析错误", e);
        }
        // A body that parses to null, such as the JSON literal null, is also -2, so callers never
        // receive null.
        if (result == null) {
            throw new HttpException(-2, "数据解析错误");
        }
        return result;
    }

    static HttpException networkError(IOException e) {
        // The fixed prefix plus the IO message, such as a timeout's text, is the message that
        // reaches a caller's onFail.
        return new HttpException(HttpException.CODE_NETWORK, "网络连接失败，请检查网络：" + e.getMessage(), e);
    }

    static HttpException statusError(Response response) {
        // The message carries only the status, e.g. 服务器错误：502; the body is not read.
        return new HttpException(response.code(), "服务器错误：" + response.code());
    }

    /**
     * okhttp's Headers.get returns the last value for a name, so a repeated header keeps only one
     * value; names stay in first-seen order.
     */
    private static Map<String, String> headers(Headers headers) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String name : headers.names()) {
            map.put(name, headers.get(name));
        }
        return map;
    }
}
