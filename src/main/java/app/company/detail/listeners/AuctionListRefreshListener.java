/*
 * Handles pull-to-refresh and load-more for the auction list. Each callback updates the activity's
 * shared pageIndex and then calls loadAuctions for that page.
 */
package app.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.AuctionListActivity;

public class AuctionListRefreshListener implements RefreshRecyclerView.RefreshListener {
    public final AuctionListActivity activity;

    public AuctionListRefreshListener(AuctionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The increment must come first so that loadAuctions(true) fetches the following page; for
        // example, page 2 becomes page 3.
        activity.pageIndex++;
        activity.loadAuctions(true);
    }

    @Override
    public void onRefresh() {
        // A refresh resets the counter to the first page and reloads with false.
        activity.pageIndex = 0;
        activity.loadAuctions(false);
    }
}
