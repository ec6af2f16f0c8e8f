/*
 * Maps the list's refresh gestures onto DatapackageFragment's page counter. Refresh sets page to 0
 * and load-more raises it by one. Both then call loadData, which sees the updated page.
 */
package app.fragment.listener;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.ui.fragment.DatapackageFragment;

public class DatapackageRefreshListener implements RefreshNewRecyclerView.RefreshListener {

    public final DatapackageFragment fragment;

    public DatapackageRefreshListener(DatapackageFragment datapackageFragment) {
        fragment = datapackageFragment;
    }

    @Override
    public void onLoadMore() {
        DatapackageFragment datapackageFragment = fragment;
        // Example: page 2 becomes 3 before loadData runs.
        datapackageFragment.page++;
        datapackageFragment.loadData();
    }

    @Override
    public void onRefresh() {
        DatapackageFragment datapackageFragment = fragment;
        datapackageFragment.page = 0;
        datapackageFragment.loadData();
    }
}
