/*
 * Pages the mobile search results through the activity's page counter and loadData. Refresh resets
 * page to 0 and calls loadData(false). Load-more advances the page and calls loadData(true) only
 * for VIP users.
 */
package app.ui.callback;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.ui.MobileSearchResultActivity;

import app.company.dialog.VipDialog;
import app.util.AppUtils;
import app.common.util.ThreadUtil2;

public class MobileResultRefreshListener implements RefreshNewRecyclerView.RefreshListener{

    public final MobileSearchResultActivity activity;

    public MobileResultRefreshListener(MobileSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // VIP status is read through AppUtils.isVip() here. Non-VIP users stop refreshing, see the
        // VIP dialog and get footer status 2 after one second, with page left as it was.
        if(!AppUtils.isVip()){
            activity.refreshRecyclerView.finishRefresh();
            VipDialog vipDialog = new VipDialog(activity.activity);
            vipDialog.show();
            ThreadUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.refreshRecyclerView.setFooterStatus(2);
                }
            },1000L);
        }else{
            activity.page+=1;
            activity.loadData(true);
        }

    }

    @Override
    public void onRefresh() {
        activity.page=0;
        activity.loadData(false);
    }
}
