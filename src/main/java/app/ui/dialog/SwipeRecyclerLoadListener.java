/*
 * Implements the list adapter's load listener interface and only holds the
 * RefreshNewSwipeRecyclerView passed to its constructor.
 */
package app.ui.dialog;

import com.privevia.assemble.widget.RefreshNewSwipeRecyclerView;

public class SwipeRecyclerLoadListener implements RefreshNewSwipeRecyclerView.RefreshListAdapter.OnLoadListener {
    public final RefreshNewSwipeRecyclerView swipeRecyclerView;
    public SwipeRecyclerLoadListener(RefreshNewSwipeRecyclerView swipeRecyclerView) {
        this.swipeRecyclerView = swipeRecyclerView;
    }
}
