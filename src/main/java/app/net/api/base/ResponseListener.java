/*
 * Both methods run on the main thread, and each requestString call gets exactly one of them.
 */
package app.net.api.base;

/**
 * Receives the raw body of a {@link BaseApi#requestString} call on the main thread.
 */
public interface ResponseListener {

    void onResponse(String result);

    void onError(String errorMsg);
}
