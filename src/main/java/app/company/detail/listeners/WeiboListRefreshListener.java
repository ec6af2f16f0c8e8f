/*
 * Handles pull-to-refresh and load-more for the Weibo list. Each callback updates the activity's
 * pageIndex before calling loadData.
 */
package app.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.WeiboListActivity;

public class WeiboListRefreshListener implements RefreshRecyclerView.RefreshListener {
    public final WeiboListActivity activity;

    public WeiboListRefreshListener(WeiboListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The increment must come before the call so that loadData(true) requests the following
        // page.
        activity.pageIndex++;
        activity.loadData(true);
    }

    @Override
    public void onRefresh() {
        // A refresh resets to the first page and reloads with false.
        activity.pageIndex = 0;
        activity.loadData(false);
    }
}
