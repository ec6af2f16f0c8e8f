/*
 * Refresh listener of MapNearbyFragment's list. A refresh resets pageIndex to 0 and searches anew.
 * A load-more raises pageIndex and appends for VIP users; for everyone else it shows VipDialog
 * instead.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;
import com.privevia.assemble.widget.RefreshNewRecyclerView;

import app.common.util.ThreadUtil2;
import app.company.dialog.VipDialog;
import app.helper.UserUtils;

/**
 * Pages the nearby map list. Loading is driven by the fragment's pageIndex.
 */
public class MapNearbyRefreshListener implements RefreshNewRecyclerView.RefreshListener {

    public final MapNearbyFragment fragment;

    public MapNearbyRefreshListener(MapNearbyFragment mapNearbyFragment) {
        fragment = mapNearbyFragment;
    }

    @Override
    public void onLoadMore() {
        if (UserUtils.isVip()) {
            // Raised before search so the request asks for the next page; MapInfoPageCallback
            // lowers it again if the request fails.
            fragment.pageIndex++;
            fragment.search(true);
            return;
        }
        // Only VIP users may load further pages
        new VipDialog(fragment.getContext()).show();
        // Ends the pending load at once; after 1000 ms the footer returns to status 2 (more to
        // load), so it does not stay in the loading state.
        fragment.recyclerView.finishRefresh();
        ThreadUtil2.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.recyclerView.setFooterStatus(2);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 0;
        fragment.search(false);
    }
}
