/*
 * Failure step of the crash upload. It writes the code and message to the log and leaves the store
 * alone, so the stored crash info is not removed.
 */
package lib.kit.config.crash;

import app.common.log.Logger;

/**
 * The crash report failed: logged; the crash info stays stored and is sent at the next start.
 */
public class CrashErrorCallback {

    public final CrashReporter reporter;

    public CrashErrorCallback(CrashReporter reporter) {
        this.reporter = reporter;
    }

    public void onError(int code, String msg) {
        Logger.error("crash report failed: " + code + " " + msg);
    }
}
