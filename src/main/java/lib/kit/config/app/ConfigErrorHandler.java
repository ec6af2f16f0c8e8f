/*
 * Failure step of the config fetch, called by ConfigRequester with the server's code and message.
 * next is optional and runs on the same thread right after the log line.
 */
package lib.kit.config.app;

import app.common.log.Logger;

/**
 * A failed config fetch: logged, the config stored before stays; then the given follow-up runs,
 * when there is one.
 */
public class ConfigErrorHandler {

    public final ConfigRequester requester;
    public final Runnable next;

    public ConfigErrorHandler(ConfigRequester requester, Runnable next) {
        this.requester = requester;
        this.next = next;
    }

    public void onError(int code, String msg) {
        Logger.error("loadAppConfig failed: " + code + " " + msg);
        if (next != null) {
            next.run();
        }
    }
}
