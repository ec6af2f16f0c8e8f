/*
 * Drives load-more for a RefreshNewSwipeRecyclerView through state kept on that view. onScrolled
 * records the highest visible adapter position. onScrollStateChanged stores the scroll state, and
 * once scrolling stops with the last item in view it reloads contacts and sets footer status 1.
 * The idle check relies on a position recorded by an earlier onScrolled call, and the list needs a
 * linear, grid or staggered grid layout manager.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.privevia.assemble.widget.RefreshNewSwipeRecyclerView;

import app.ui.callback.ContactManagerRefreshListener;

public class SwipeRecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final RefreshNewSwipeRecyclerView swipeRecyclerView;
    public SwipeRecyclerScrollListener(RefreshNewSwipeRecyclerView swipeRecyclerView) {
        this.swipeRecyclerView = swipeRecyclerView;
    }
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        swipeRecyclerView.scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        // With 20 items the check below needs a last visible position of at least 19 and at least
        // one attached child, so an empty list never triggers.
        int totalItemCount = layoutManager.getItemCount();
        // 停止滑动且已到列表底部时加载更多
        if ((visibleItemCount > 0
                && swipeRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                && (swipeRecyclerView.lastVisibleItemPosition >= totalItemCount - 1))) {
            // An adapter footerType of 4 or 3 starts no load; any other type, or a null adapter,
            // continues.
            if (swipeRecyclerView.adapter != null
                    && swipeRecyclerView.adapter.footerType == 4){

            }else if (swipeRecyclerView.adapter != null
                    && swipeRecyclerView.adapter.footerType == 3){

            }else {
                // The listener is cast to ContactManagerRefreshListener, so load-more and
                // pull-to-refresh make the same loadContacts call; footer status 1 is set even
                // when no listener exists.
                if (swipeRecyclerView.onRefreshListener != null) {
                    ((ContactManagerRefreshListener) swipeRecyclerView.onRefreshListener).activity.loadContacts();
                }
                swipeRecyclerView.setFooterStatus(1);
            }

        }
    }
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so both branches read the same method,
        // which returns -1 when nothing is visible.
        if (layoutManager instanceof GridLayoutManager) {
            swipeRecyclerView.lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            swipeRecyclerView.lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)
                    layoutManager;
            // Allocated once, with one slot per span, and reused on later scrolls.
            if (swipeRecyclerView.lastPositions == null) {
                swipeRecyclerView.lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            staggeredGridLayoutManager.findLastVisibleItemPositions(swipeRecyclerView.lastPositions);
            // Each span reports its own last visible position, so the largest is kept, e.g. {17,
            // 19} gives 19.
            int maxValue = swipeRecyclerView.lastPositions[0];
            for (int value : swipeRecyclerView.lastPositions) {
                if (value > maxValue) {
                    maxValue = value;
                }
            }
            swipeRecyclerView.lastVisibleItemPosition = maxValue;
        } else {
            // Any other layout manager throws on the first scroll event.
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are " +
                    "LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
    }
}
