/*
 * Records what one net or local-data callback was told. onSuccess keeps the data; every failure
 * path keeps the message, with the code where one is given, and either kind sets done. await()
 * polls done through AppTestBase.await, which runs the main looper meanwhile, and get() also
 * asserts there was no failure message.
 */
package testutil;

import static org.junit.Assert.assertNull;

import com.brilavio.lubantuoke.api.Api;

import app.data.LocalDataManager;
import app.user.api.UserApi;

/** What a callback of the net layer or of the local data was told. */
public class Outcome<T> implements UserApi.UserCallbackListener<T>, Api.Callback<T>, LocalDataManager.Callback<T> {
    /**
     * volatile because the callback may run on a thread other than the polling test thread.
     */
    public volatile T data;
    public volatile Integer failCode;
    public volatile String failMsg;
    private volatile boolean done;

    @Override
    public void onSuccess(T t) {
        data = t;
        done = true;
    }

    @Override
    public void onFail2(int code, String msg) {
        failCode = code;
        onFailure(msg);
    }

    @Override
    public void onFial(int code, String msg) {
        onFail2(code, msg);
    }

    @Override
    public void onFailure(String errMsg) {
        failMsg = errMsg;
        done = true;
    }

    /** Waits for the answer. */
    public Outcome<T> await() throws InterruptedException {
        AppTestBase.await("callback", () -> done);
        return this;
    }

    /** Waits for the answer, which must be a success, and returns its data. */
    public T get() throws InterruptedException {
        assertNull(await().failMsg);
        return data;
    }
}
