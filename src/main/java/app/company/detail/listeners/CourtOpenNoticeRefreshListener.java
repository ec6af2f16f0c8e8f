/*
 * Feeds the refresh list's gestures into CourtOpenNoticeListActivity's paging. Each callback
 * writes the shared pageIndex before calling loadCourtOpenNoticeList, whose flag says whether the
 * fetched rows are appended (true) or replace the list (false).
 */
package app.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.CourtOpenNoticeListActivity;

public class CourtOpenNoticeRefreshListener implements RefreshRecyclerView.OnRefreshListener {
    public final CourtOpenNoticeListActivity activity;

    public CourtOpenNoticeRefreshListener(CourtOpenNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 0 and replaces the rows.
        activity.pageIndex = 0;
        activity.loadCourtOpenNoticeList(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before loading, so the request asks for the next page; its rows are appended.
        activity.pageIndex++;
        activity.loadCourtOpenNoticeList(true);
    }
}
