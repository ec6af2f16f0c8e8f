/*
 * Refresh and load-more handler for the call record list that loads nothing itself. Both gestures
 * wait one second, then stop the refresh indicator and set the footer status.
 */
package app.task.listener;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.ui.task.CallRecordActivity;

import app.common.util.ThreadUtil2;

public class CallRecordRefreshListener implements RefreshNewRecyclerView.RefreshListener {
    public final CallRecordActivity activity;

    public CallRecordRefreshListener(CallRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // 1000L is the delay in milliseconds before the list is told that the gesture has
        // finished.
        ThreadUtil2.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.recordList.finishRefresh();
                activity.recordList.setFooterStatus(3);
            }
        }, 1000L);
    }

    @Override
    public void onRefresh() {
        ThreadUtil2.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.recordList.finishRefresh();
                activity.recordList.setFooterStatus(3);
            }
        }, 1000L);
    }
}
