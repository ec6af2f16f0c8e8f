/*
 * Handles pull-to-refresh and load-more for the moveable pledge list. Each callback updates the
 * activity's pageIndex and then calls loadPledges.
 */
package app.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.MoveablePledgeListActivity;

public class MoveablePledgeListRefreshListener implements RefreshRecyclerView.RefreshListener {
    public final MoveablePledgeListActivity activity;

    public MoveablePledgeListRefreshListener(MoveablePledgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loading, so loadPledges(true) requests the next page, for
        // example page 1 after page 0.
        activity.pageIndex++;
        activity.loadPledges(true);
    }

    @Override
    public void onRefresh() {
        // A refresh goes back to page 0 and reloads with false.
        activity.pageIndex = 0;
        activity.loadPledges(false);
    }
}
