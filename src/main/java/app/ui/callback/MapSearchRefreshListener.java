/*
 * Pages the map search results by counting up the activity's searchType. Refresh sets it to 0 and
 * searches afresh. Load-more raises it by one for VIP users, while non-VIP users get the VIP
 * dialog and the footer status set to 2 one second later.
 */
package app.ui.callback;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.ui.MapSearchActivity;

import app.helper.UserUtils;
import app.company.dialog.VipDialog;
import app.common.util.ThreadUtil2;

public class MapSearchRefreshListener implements RefreshNewRecyclerView.RefreshListener{

    public final MapSearchActivity activity;

    public MapSearchRefreshListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if(!UserUtils.isVip()){

            activity.recyclerView.finishRefresh();
            new VipDialog(activity).show();

            ThreadUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.recyclerView.setFooterStatus(2);
                }
            },1000L);
        }else{
            // The counter is raised before searchPlaces(true) runs, so the search sees the new
            // value.
            activity.searchType+=1;
            activity.searchPlaces(true);
        }
    }

    @Override
    public void onRefresh() {
        activity.searchType=0;
        activity.searchPlaces(false);
    }
}
