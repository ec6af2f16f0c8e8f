/*
 * Controls paging for the find screen's results through the activity's page counter.
 * Pull-to-refresh resets page to 0 and searches anew. Load-more advances the page for VIP users
 * only and otherwise shows the VIP dialog.
 */
package app.ui.callback;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.ui.FindActivity;

import app.helper.UserUtils;
import app.company.dialog.VipDialog;
import app.common.util.ThreadUtil2;

public class FindRefreshListener implements RefreshNewRecyclerView.RefreshListener{

    public final FindActivity activity;

    public FindRefreshListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // For non-VIP users the list stops refreshing and its footer status is set to 2 one second
        // later, while page is left unchanged.
        if(!UserUtils.isVip()){
            VipDialog vipDialog = new VipDialog(activity.activity);
            vipDialog.show();

            activity.refreshRecyclerView.finishRefresh();
            ThreadUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.refreshRecyclerView.setFooterStatus(2);
                }
            },1000L);
        }else{
            activity.page+=1;
            FindActivity.search(activity, true);
        }
    }

    @Override
    public void onRefresh() {
        activity.page=0;
        FindActivity.search(activity, false);
    }
}
