/*
 * Drives paging for IllegalListActivity's refreshing list by writing the activity's pageIndex and
 * then calling loadData. A pull-to-refresh goes back to page 0 and passes false; load-more moves
 * on one page and passes true.
 */
package app.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.IllegalListActivity;

public class IllegalListRefreshListener implements RefreshRecyclerView.OnRefreshListener {
    public final IllegalListActivity activity;

    public IllegalListRefreshListener(IllegalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // pageIndex is set first, so it already holds the new value when loadData runs.
        activity.pageIndex = 0;
        activity.loadData(false);
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.loadData(true);
    }
}
