package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Starts the server stand-in in-process for a Robolectric test and waits for main-thread callbacks. */
public final class TestServer {

    private TestServer() {
    }

    /** Starts a server on a free port and points the app at it (setting server_base_url). */
    public static StubServer start() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        setBaseUrl(server.baseUrl());
        return server;
    }

    /** Writes the app's server base URL setting. */
    public static void setBaseUrl(String baseUrl) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .edit().putString("server_base_url", baseUrl).commit();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(5);
        }
    }
}
