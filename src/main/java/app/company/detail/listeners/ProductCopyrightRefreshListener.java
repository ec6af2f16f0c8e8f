package app.company.detail.listeners;

import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.ui.company_detail.ProductCopyrightListActivity;

public class ProductCopyrightRefreshListener implements RefreshRecyclerView.OnRefreshListener {
    /**
     * Screen whose pageNum and loader both callbacks use.
     */
    public final ProductCopyrightListActivity activity;

    public ProductCopyrightRefreshListener(ProductCopyrightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 0 and replaces the rows.
        activity.pageNum = 0;
        activity.loadProducts(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before loading, so the request asks for the next page; its rows are appended.
        activity.pageNum++;
        activity.loadProducts(true);
    }
}
