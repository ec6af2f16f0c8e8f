/*
 * Every public method hands off to HttpClient, whose callbacks run on okhttp's thread. Each
 * outcome is reposted to the main looper through runOnMain, so listeners may touch views. request
 * adapts HttpClient's typed ResultCallback to an ApiCallback. execute blocks and returns failures
 * as an ApiResult instead of throwing. requestString reads the body as text. No state is kept
 * between calls.
 */
package app.net.api.base;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.network.http.HttpException;

import java.io.IOException;
import java.util.Map;

import app.net.http.HttpClient;
import app.net.http.HttpRequest;
import app.net.http.RawResponseCallback;
import app.net.http.ResultCallback;
import app.network.api.callback.ApiCallback;
import okhttp3.ResponseBody;

/**
 * Base of the API classes: sends an {@link HttpRequest}, parses the answer into
 * {@link ApiResult} with the caller's TypeReference and hands it to the callback on the main
 * thread (onResult, then onSuccess for code 200 or onFail). A call that brings back no answer
 * goes straight to onFail with the HttpException's code: negative without a readable answer, the
 * HTTP status for one other than 2xx.
 */
public class BaseApi {

    /**
     * type should describe ApiResult<T> for the callback's T, because HttpClient parses into that
     * type and the result is handed on as ApiResult<T>. onStart is ignored.
     */
    public <T> void request(HttpRequest request, TypeReference<? extends ApiResult<?>> type, final ApiCallback<T> callback) {
        HttpClient.enqueue(request, type.getType(), new ResultCallback<ApiResult<T>>() {
            @Override
            public void onStart(HttpRequest request) {
            }

            @Override
            public void onSuccess(final ApiResult<T> result, Map<String, String> headers) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                        // A parsed answer whose isSuccess is false also arrives here, with its own
                        // code and msg, not through onError.
                        if (result.isSuccess()) {
                            callback.onSuccess(result.data);
                        } else {
                            callback.onFail(result.code, result.msg);
                        }
                    }
                });
            }

            @Override
            public void onError(final HttpException error) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Codes come from HttpClient: CODE_NETWORK for IO failures, -2 for
                        // unparseable bodies, and the status itself for non-2xx answers, such as
                        // 404.
                        callback.onFail(error.code, error.getMessage());
                    }
                });
            }
        });
    }

    /** Blocking twin of request: the parsed answer, or one with the failure's code and message. */
    public <T> ApiResult<T> execute(HttpRequest request, TypeReference<ApiResult<T>> type) {
        // Runs on the calling thread and waits for the answer or a timeout, so keep it off the
        // main thread.
        try {
            return HttpClient.execute(request, type.getType());
        } catch (HttpException e) {
            // Failures come back as a value instead of an exception, so callers must check the
            // result's code.
            return new ApiResult<>(e.code, e.getMessage());
        }
    }

    /** Sends the request and hands the raw body to the listener on the main thread. */
    public void requestString(HttpRequest request, final ResponseListener listener) {
        HttpClient.enqueue(request, new RawResponseCallback() {
            @Override
            public void onStart(HttpRequest request) {
            }

            @Override
            public void onError(final HttpException error) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Map<String, String> headers, ResponseBody body) {
                final String text;
                try {
                    // The whole body is read here on okhttp's thread, because HttpClient closes it
                    // as soon as this method returns.
                    text = body.string();
                } catch (IOException e) {
                    // A read failure takes the same onError path, so the listener still gets
                    // exactly one call on the main thread.
                    onError(new HttpException(HttpException.CODE_NETWORK, e.getMessage(), e));
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(text);
                    }
                });
            }
        });
    }

    private static void runOnMain(Runnable task) {
        // Always posts, even when already on the main thread, so the listener runs after the
        // current work; each call creates a new Handler.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
