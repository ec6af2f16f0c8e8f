/*
 * Drives load-more for a RefreshNewRecyclerView through state kept on that view. onScrolled
 * records the highest visible adapter position. onScrollStateChanged stores the new scroll state,
 * and once scrolling stops with the last item in view it calls loadMore and sets footer status 1.
 * The idle check therefore relies on a position recorded by an earlier onScrolled call. The list
 * needs a linear, grid or staggered grid layout manager.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.privevia.assemble.widget.RefreshNewRecyclerView;

public class RefreshNewRecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final RefreshNewRecyclerView refreshRecyclerView;
    public RefreshNewRecyclerScrollListener(RefreshNewRecyclerView refreshRecyclerView) {
        this.refreshRecyclerView = refreshRecyclerView;
    }
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        refreshRecyclerView.scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        // With 20 items the check below needs a last visible position of at least 19 and at least
        // one attached child, so an empty list never triggers.
        int totalItemCount = layoutManager.getItemCount();
        // 停止滑动且已到列表底部时加载更多
        if ((visibleItemCount > 0
                && refreshRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                && (refreshRecyclerView.lastVisibleItemPosition >= totalItemCount - 1))) {
            // An adapter footerType of 4 or 3 starts no load; any other type, or a null adapter,
            // loads more.
            if (refreshRecyclerView.adapter != null
                    && refreshRecyclerView.adapter.footerType == 4){

            }else if (refreshRecyclerView.adapter != null
                    && refreshRecyclerView.adapter.footerType == 3){

            }else {
                refreshRecyclerView.loadMore();
                refreshRecyclerView.setFooterStatus(1);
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
            refreshRecyclerView.lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            refreshRecyclerView.lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)
                    layoutManager;
            // The array is allocated once, with one slot per span, and is reused on later scrolls.
            if (refreshRecyclerView.lastPositions == null) {
                refreshRecyclerView.lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            staggeredGridLayoutManager.findLastVisibleItemPositions(refreshRecyclerView.lastPositions);
            // Each span reports its own last visible position, so the largest is kept, e.g. {17,
            // 19} gives 19.
            int maxValue = refreshRecyclerView.lastPositions[0];
            for (int value : refreshRecyclerView.lastPositions) {
                if (value > maxValue) {
                    maxValue = value;
                }
            }
            refreshRecyclerView.lastVisibleItemPosition = maxValue;
        } else {
            // Any other layout manager throws on the first scroll event.
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are " +
                    "LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
    }
}
