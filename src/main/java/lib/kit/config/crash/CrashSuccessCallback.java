/*
 * Success step of the crash upload. It forwards to the CrashInfoHandler, which clears the stored
 * crash info.
 */
package lib.kit.config.crash;

/**
 * The crash info reached the server: the stored copy is cleared.
 */
public class CrashSuccessCallback {

    public final CrashReporter reporter;
    public final CrashInfoHandler handler;

    public CrashSuccessCallback(CrashReporter reporter, CrashInfoHandler handler) {
        this.reporter = reporter;
        this.handler = handler;
    }

    public void onSuccess() {
        handler.onReported();
    }
}
