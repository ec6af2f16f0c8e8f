/*
 * Connects the refresh widget to the set-case-info list screen. Each callback writes the screen's
 * pageNum before calling loadCases, passing true only for load-more so the new rows follow the
 * current ones.
 */
package app.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.SetCaseInfoListActivity;

public class SetCaseInfoRefreshListener implements RefreshRecyclerView.OnRefreshListener {
    /**
     * Screen whose paging both callbacks drive.
     */
    public final SetCaseInfoListActivity activity;

    public SetCaseInfoRefreshListener(SetCaseInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 0 and replaces the rows.
        activity.pageNum = 0;
        activity.loadCases(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before loading, so the request asks for the next page; its rows are appended.
        activity.pageNum++;
        activity.loadCases(true);
    }
}
