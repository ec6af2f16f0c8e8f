/*
 * Called after a successful upload; clearing the store removes the single crash key.
 */
package lib.kit.config.crash;

/**
 * Deals with the stored crash info once it has been reported: it is removed.
 */
public class CrashInfoHandler {

    public final CrashInfoStore store;

    public CrashInfoHandler(CrashInfoStore store) {
        this.store = store;
    }

    public void onReported() {
        store.clear();
    }
}
