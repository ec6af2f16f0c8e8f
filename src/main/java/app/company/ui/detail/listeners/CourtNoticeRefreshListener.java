/*
 * Connects the refresh widget to the court notice list screen. Each callback writes the screen's
 * pageIndex before calling loadCourtNoticeList, with true only for load-more so new rows follow
 * the current ones.
 */
package app.company.ui.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.CourtNoticeListActivity;

public class CourtNoticeRefreshListener implements RefreshRecyclerView.OnRefreshListener {
    /**
     * Screen whose paging both callbacks drive.
     */
    public final CourtNoticeListActivity activity;

    public CourtNoticeRefreshListener(CourtNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 0 and replaces the rows.
        activity.pageIndex = 0;
        activity.loadCourtNoticeList(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before loading, so the request asks for the next page; its rows are appended.
        activity.pageIndex++;
        activity.loadCourtNoticeList(true);
    }
}
