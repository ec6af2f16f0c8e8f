/*
 * On a pull-to-refresh gesture, reloads contacts through the activity held by the view's refresh
 * listener. That listener must be a ContactManagerRefreshListener, or the cast throws. With no
 * listener set, nothing happens.
 */
package app.ui.dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privevia.assemble.widget.RefreshNewSwipeRecyclerView;

import app.ui.callback.ContactManagerRefreshListener;

public class SwipeRecyclerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshNewSwipeRecyclerView swipeRecyclerView;
    public SwipeRecyclerRefreshListener(RefreshNewSwipeRecyclerView swipeRecyclerView) {
        this.swipeRecyclerView = swipeRecyclerView;
    }
    @Override
    public void onRefresh() {
        if (swipeRecyclerView.onRefreshListener != null) {
            ((ContactManagerRefreshListener) swipeRecyclerView.onRefreshListener).activity.loadContacts();
        }
    }
}
