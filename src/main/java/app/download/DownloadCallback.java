/*
 * Receives a download's progress updates, then onComplete with the written file or onFailure with
 * the error, as DownloadManager posts them.
 */
package app.download;

import java.io.File;

/**
 * Progress and outcome of a download, reported on the main thread.
 */
public interface DownloadCallback {

    /** Bytes written so far of the total; reported only when the size is known. */
    void onProgress(long current, long total, boolean done);

    void onComplete(File file);

    void onFailure(Exception e);
}
