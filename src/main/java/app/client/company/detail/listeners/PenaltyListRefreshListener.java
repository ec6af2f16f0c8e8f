/*
 * Drives PenaltyListActivity's paging from the refresh list's callbacks. pageIndex is always
 * written before loadData is called, and loadData's flag chooses between appending rows (true) and
 * replacing them (false).
 */
package app.client.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.PenaltyListActivity;

public class PenaltyListRefreshListener implements RefreshRecyclerView.OnRefreshListener {
    public final PenaltyListActivity activity;

    public PenaltyListRefreshListener(PenaltyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 0 and replaces the rows.
        activity.pageIndex = 0;
        activity.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before loading, so the request asks for the next page; its rows are appended.
        activity.pageIndex++;
        activity.loadData(true);
    }
}
