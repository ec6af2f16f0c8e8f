/*
 * Maps the list's refresh and load-more gestures onto BrandListActivity's shared pageIndex and its
 * loadBrands call. The page is always changed before the load runs.
 */
package base.app.module.ui.listener;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.BrandListActivity;

/**
 * For example, after three load-mores pageIndex is 3; a refresh puts it back to 0 and reloads the
 * first page in place of the rows.
 */
public class BrandListRefreshListener implements RefreshRecyclerView.OnRefreshListener {
    public final BrandListActivity activity;

    public BrandListRefreshListener(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 0 and replaces the rows.
        activity.pageIndex = 0;
        activity.loadBrands(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before loading, so the request asks for the next page; its rows are appended.
        activity.pageIndex++;
        activity.loadBrands(true);
    }
}
