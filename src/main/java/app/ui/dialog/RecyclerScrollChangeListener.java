/*
 * Starts load-more for a list inside a NestedScrollView. On each downward scroll it checks whether
 * the view sits exactly at the bottom, then sets the list's footer to status 1 and calls its
 * onLoadMore.
 */
package app.ui.dialog;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.privevia.assemble.widget.RefreshRecyclerView;

public class RecyclerScrollChangeListener implements View.OnScrollChangeListener {
    public final RefreshRecyclerView recyclerView;
    public RecyclerScrollChangeListener(RefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        NestedScrollView nestedScrollView = (NestedScrollView) v;
        View contentView = nestedScrollView.getChildAt(0);
        if (scrollY > oldScrollY) {
            int contentHeight = contentView.getMeasuredHeight();
            int nestedScrollHeight = nestedScrollView.getMeasuredHeight();
            // The bottom is reached when scrollY equals content height minus viewport height, e.g.
            // 2000 - 800 = 1200; only an exact match triggers.
            boolean isReachedBottomEdge = (scrollY == (contentHeight - nestedScrollHeight));
            if (isReachedBottomEdge) {
                recyclerView.footerView.setStatus(1);
                if (recyclerView.onRefreshListener != null) {
                    recyclerView.onRefreshListener.onLoadMore();
                }
            }
        }
    }
}
