/*
 * Maps both refresh and load-more on the task list to TaskFragment.loadTasks, so the two gestures
 * trigger the same call.
 */
package app.fragment.listener;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.ui.fragment.TaskFragment;

public class TaskRefreshListener implements RefreshNewRecyclerView.RefreshListener {

    public final TaskFragment fragment;

    public TaskRefreshListener(TaskFragment taskFragment) {
        fragment = taskFragment;
    }

    @Override
    public void onLoadMore() {
        TaskFragment taskFragment = fragment;
        int code = TaskFragment.ZERO_CODE;
        taskFragment.loadTasks();
    }

    @Override
    public void onRefresh() {
        TaskFragment taskFragment = fragment;
        int code = TaskFragment.ZERO_CODE;
        taskFragment.loadTasks();
    }
}
