/*
 * Bridges the record list's gestures to RecordActivity. Both pull-to-refresh and load-more call
 * loadRecords(false), so they trigger the same load.
 */
package app.ui.callback;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.ui.RecordActivity;

public class RecordRefreshListener implements RefreshNewRecyclerView.RefreshListener {

    public final RecordActivity activity;

    public RecordRefreshListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadRecords(false);
    }

    @Override
    public void onRefresh() {
        activity.loadRecords(false);
    }
}
