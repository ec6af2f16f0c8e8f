/*
 * Runs downloads on a shared three-thread pool. download queues a DownloadTask, which resolves the
 * URL through ConfigUtils and fetches it with the one shared OkHttp client. The task streams the
 * body into the file in 8 KB chunks and posts each outcome through ThreadUtil2.runOnUiThread. At
 * most three downloads run at once; others wait in the pool's queue.
 */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.util.ThreadUtil2;
import app.config.ConfigUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file on its own executor and reports to a DownloadCallback on the main
 * thread.
 */
public class DownloadManager {

    private static DownloadManager instance;

    /**
     * Synchronized so that two threads calling it first at the same time still share one instance
     * and one pool.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final OkHttpClient client = new OkHttpClient();

    public void download(String url, File file, DownloadCallback callback) {
        executor.execute(new DownloadTask(url, file, callback));
    }

    /** One download: writes the response body to the file, replacing what it held. */
    public class DownloadTask implements Runnable {
        public final String url;
        public final File file;
        public final DownloadCallback callback;

        public DownloadTask(String url, File file, DownloadCallback callback) {
            this.url = url;
            this.file = file;
            this.callback = callback;
        }

        @Override
        public void run() {
            Request request = new Request.Builder().url(ConfigUtils.resolveUrl(url)).get().build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status is thrown as an IOException, so it reaches onFailure with
                    // the code in its message.
                    throw new IOException("下载失败：HTTP " + response.code());
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the size is unknown, which makes progress post nothing.
                long total = body.contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                // FileOutputStream truncates the file, and both streams close even when a read or
                // write throws.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        // One post per chunk read; if every read fills the buffer, a 1 MB body
                        // posts 128 updates, the last with done true.
                        progress(current, total);
                    }
                }
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(file);
                    }
                });
            } catch (final Exception e) {
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }
        }

        private void progress(final long current, final long total) {
            if (total <= 0) {
                return;
            }
            ThreadUtil2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // done becomes true once the bytes written reach the reported length.
                    callback.onProgress(current, total, current >= total);
                }
            });
        }
    }
}
