/*
 * Pull-to-refresh and load-more for the finance list screen. Each callback updates the screen's
 * pageIndex first, then calls loadData, passing true only for load-more so its rows are added
 * after the current ones.
 */
package app.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.FinanceListActivity;

public class FinanceRefreshListener implements RefreshRecyclerView.OnRefreshListener {
    public final FinanceListActivity activity;

    public FinanceRefreshListener(FinanceListActivity activity) {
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
