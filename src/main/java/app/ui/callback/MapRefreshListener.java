/*
 * Pull-to-refresh and load-more listener for the nearby-map list. Both actions call the activity's
 * static searchNearby and differ only in the page number they set.
 */
package app.ui.callback;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.ui.MapNearbySelectActivity;

/**
 * 下拉刷新
 */
public class MapRefreshListener implements RefreshNewRecyclerView.OnRefreshListener{

    public final MapNearbySelectActivity activity;

    public MapRefreshListener(MapNearbySelectActivity mapNearbySelectActivity) {
        this.activity = mapNearbySelectActivity;
    }

    @Override
    public void onLoadMore() {
        // Load-more increments pageNum before searching, so after page 0 the next search asks for
        // page 1.
        activity.pageNum++;
        MapNearbySelectActivity.searchNearby(activity);
    }

    @Override
    public void onRefresh() {
        // Refresh starts again from page 0.
        activity.pageNum = 0;
        MapNearbySelectActivity.searchNearby(activity);
    }
}
