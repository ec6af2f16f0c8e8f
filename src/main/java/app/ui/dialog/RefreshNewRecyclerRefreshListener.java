/*
 * Forwards a SwipeRefreshLayout pull-to-refresh gesture to the RefreshNewRecyclerView's own
 * refresh listener, calling its onRefresh when one is set and doing nothing otherwise.
 */
package app.ui.dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevia.assemble.widget.RefreshNewRecyclerView;

public class RefreshNewRecyclerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshNewRecyclerView refreshRecyclerView;
    public RefreshNewRecyclerRefreshListener(RefreshNewRecyclerView refreshRecyclerView) {
        this.refreshRecyclerView = refreshRecyclerView;
    }
    @Override
    public void onRefresh() {
        if (refreshRecyclerView.onRefreshListener != null) {
            refreshRecyclerView.onRefreshListener.onRefresh();
        }
    }
}
