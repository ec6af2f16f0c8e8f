/*
 * Forwards a SwipeRefreshLayout refresh gesture to the RefreshRecyclerView's refresh listener when
 * one is set, and ignores the gesture otherwise.
 */
package app.ui.dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevia.assemble.widget.RefreshRecyclerView;

public class RefreshRecyclerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshRecyclerView recyclerView;
    public RefreshRecyclerRefreshListener(RefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    @Override
    public void onRefresh() {
        if (recyclerView.onRefreshListener != null) {
            recyclerView.onRefreshListener.onRefresh();
        }
    }

}
