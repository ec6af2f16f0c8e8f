/*
 * Drives paging for the company search result list through the activity's searchPage counter and
 * loadData. Load-more fetches the next page only for VIP users. Pull-to-refresh wipes the list and
 * reloads from page 0.
 */
package app.ui.callback;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.ui.CompanySearchResultActivity;

import app.helper.UserUtils;
import app.company.dialog.VipDialog;
import app.common.util.ThreadUtil2;

public class CompanyResultRefreshListener implements RefreshNewRecyclerView.RefreshListener{

    public final CompanySearchResultActivity activity;

    public CompanyResultRefreshListener(CompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Non-VIP users get the VIP dialog instead of another page, the page counter stays
        // unchanged, and the footer status is set to 2 after a 1000 ms delay.
        if(!UserUtils.isVip()){
            activity.refreshRecyclerView.finishRefresh();
            VipDialog vipDialog = new VipDialog(activity.self);
            vipDialog.show();
            ThreadUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.refreshRecyclerView.setFooterStatus(2);
                }
            },1000L);
        }else{
            // Select-all is unchecked before the page counter advances and loadData(true) is
            // called.
            activity.selectAllCheckBox.setChecked(false);
            activity.searchPage+=1;
            activity.loadData(true);
        }
    }

    @Override
    public void onRefresh() {
        // The adapter list is emptied and redrawn before searchPage resets to 0, so the old rows
        // are gone before the first page is requested.
        activity.adapter.dataList.clear();
        activity.adapter.notifyDataSetChanged();
        activity.searchPage=0;
        activity.loadData(false);
    }
}
