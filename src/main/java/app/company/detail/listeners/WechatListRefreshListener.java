/*
 * Handles pull-to-refresh and load-more for the WeChat list. Each callback updates the activity's
 * pageIndex and then calls loadData.
 */
package app.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.WechatListActivity;

public class WechatListRefreshListener implements RefreshRecyclerView.RefreshListener {
    public final WechatListActivity activity;

    public WechatListRefreshListener(WechatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced first, so loadData(true) fetches the next page, for example page 3
        // after page 2.
        activity.pageIndex++;
        activity.loadData(true);
    }

    @Override
    public void onRefresh() {
        // A refresh returns to page 0 and reloads with false.
        activity.pageIndex = 0;
        activity.loadData(false);
    }
}
