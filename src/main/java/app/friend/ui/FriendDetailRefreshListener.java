/*
 * Pull-to-refresh and load-more handler for the friend detail list. pageIndex is set before each
 * load call, because FriendCircleListCallback uses it to replace or append results.
 */
package app.friend.ui;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.privevia.user.friend.FriendDetailActivity;

public class FriendDetailRefreshListener implements RefreshNewRecyclerView.RefreshListener {

    public final FriendDetailActivity activity;

    public FriendDetailRefreshListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // If this load fails, FriendCircleListCallback decrements the index again.
        activity.pageIndex++;
        FriendDetailActivity.loadFriendCircle(activity);
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 0;
        FriendDetailActivity.loadFriendCircle(activity);
    }
}
