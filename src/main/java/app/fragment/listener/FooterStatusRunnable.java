/*
 * Runnable that ends the refresh on TaskFragment's list, reached through the TaskListCallback's
 * outer fragment, and then sets footer status 3.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.ui.fragment.TaskFragment;

public class FooterStatusRunnable implements Runnable {
    public final TaskFragment.TaskListCallback owner;

    public FooterStatusRunnable(TaskFragment.TaskListCallback taskListCallback) {
        owner = taskListCallback;
    }

    @Override
    public void run() {
        owner.outer.recyclerView.finishRefresh();
        owner.outer.recyclerView.setFooterStatus(3);
    }
}
