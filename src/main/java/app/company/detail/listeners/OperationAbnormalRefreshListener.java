/*
 * Handles pull-to-refresh and load-more for the operation-abnormal list. Each callback updates the
 * activity's pageIndex and then calls loadData.
 */
package app.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.OperationAbnormalListActivity;

public class OperationAbnormalRefreshListener implements RefreshRecyclerView.RefreshListener {
    public final OperationAbnormalListActivity activity;

    public OperationAbnormalRefreshListener(OperationAbnormalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The counter is incremented before the call, so loadData(true) loads the page after the
        // current one.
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
