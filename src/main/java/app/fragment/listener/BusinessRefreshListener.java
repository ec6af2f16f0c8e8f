/*
 * Drives BusinessFragment's business list from the list's refresh gestures through its currentPage
 * counter and loadBusinesses. Refresh resets currentPage to 0 only when a filter with a non-empty
 * trade exists. Load-more advances the page for VIP users; for everyone else it shows the VIP
 * dialog and ends the loading state.
 */
package app.fragment.listener;

import android.text.TextUtils;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.api.BusinessDO;
import com.brilavio.lubantuoke.ui.fragment.BusinessFragment;

import app.common.util.ThreadUtil2;
import app.company.dialog.VipDialog;
import app.helper.UserUtils;

public class BusinessRefreshListener implements RefreshNewRecyclerView.RefreshListener {

    public final BusinessFragment fragment;

    public BusinessRefreshListener(BusinessFragment businessFragment) {
        fragment = businessFragment;
    }

    @Override
    public void onLoadMore() {
        if (UserUtils.isVip()) {
            BusinessFragment businessFragment = fragment;
            // The page is raised before loading, so loadBusinesses(true) reads the next page; for
            // example, page 0 becomes page 1.
            businessFragment.currentPage++;
            businessFragment.loadBusinesses(true);
            return;
        }
        // Only VIP users may load further pages
        new VipDialog(fragment.getContext()).show();
        // The refresh ends at once, and ThreadUtil2 sets footer status 2 one second later.
        fragment.refreshRecyclerView.finishRefresh();
        ThreadUtil2.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.refreshRecyclerView.setFooterStatus(2);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        BusinessDO businessDO = fragment.businessFilter;
        // With no filter or an empty trade, the spinner is stopped and no load runs.
        if (businessDO == null || TextUtils.isEmpty(businessDO.trade)) {
            fragment.refreshRecyclerView.finishRefresh();
        } else {
            fragment.currentPage = 0;
            fragment.loadBusinesses(false);
        }
    }
}
