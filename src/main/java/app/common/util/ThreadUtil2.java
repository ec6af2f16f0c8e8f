/*
 * Process-wide threading helpers: executor is one cached pool shared by all background work, and
 * MAIN carries work back to the main looper.
 */
package app.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background executor and posting to the main thread.
 */
public class ThreadUtil2 {

    /**
     * Starts threads on demand, reuses idle ones, and sets no upper bound on the thread count.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread: at once when called there, else posted. */
    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs before this method returns, whereas postDelayed always
        // queues.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Runs the task on the main thread after the delay in milliseconds. */
    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
