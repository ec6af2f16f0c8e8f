/*
 * Registers a Task in the shared TaskQueue.tasks vector while holding a lock on the main Looper
 * object. Afterwards it may submit the owner's pending task through ThreadUtil2.
 */
package app.navi.ui;

import android.os.Looper;

import java.util.Vector;

public final class AddToListTask extends BaseTask {
    public final boolean addToList;
    public final Task item;
    public final ErrorReporter owner;

    public AddToListTask(ErrorReporter errorReporter, Task task, boolean b) {
        this.owner = errorReporter;
        this.item = task;
        this.addToList = b;
    }

    /**
     * The same monitor is taken twice, which Java allows because monitors are reentrant. A null
     * item is not added, and neither is one the vector already contains, so this path never adds a
     * duplicate.
     */
    @Override
    public final void runTask() {
        try {
            synchronized (Looper.getMainLooper()) {
                Task task = this.item;
                Vector<Task> tasks = TaskQueue.tasks;
                try {
                    synchronized (Looper.getMainLooper()) {
                        if (task != null) {
                            if (!TaskQueue.tasks.contains(task)) {
                                TaskQueue.tasks.add(task);
                            }
                        }
                    }
                } catch (Throwable e) {
                }
            }
            // The addToList flag only decides whether owner.pendingTask is submitted; the item is
            // registered either way, and any Throwable is printed rather than thrown.
            if (this.addToList) {
                ThreadUtil2.submit(this.owner.pendingTask);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
