/*
 * Handles pull-to-refresh and load-more for the app list. Both callbacks change the page counter
 * stored on the activity and then ask the activity to load that page.
 */
package app.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.AppListActivity;

public class AppListRefreshListener implements RefreshRecyclerView.RefreshListener {
    public final AppListActivity activity;

    public AppListRefreshListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before loading, so loadApps(true) sees the next page; from page
        // 0, a load-more requests page 1.
        activity.pageIndex++;
        activity.loadApps(true);
    }

    @Override
    public void onRefresh() {
        // A refresh starts over from page 0 and passes false, where onLoadMore passes true.
        activity.pageIndex = 0;
        activity.loadApps(false);
    }
}
