/*
 * Refreshes the find screen's list when clicked, and skips the call if the activity has not yet
 * assigned its refresh view.
 */
package app.ui.callback;

import android.view.View;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.ui.FindActivity;

/**
 * 刷新列表点击事件回调
 */
public class FindRefreshClickListener implements View.OnClickListener {
    private final FindActivity activity;

    public FindRefreshClickListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view is read at click time, so a view the activity assigns after this listener is
        // built is still used.
        RefreshNewRecyclerView refreshRecyclerView = activity.refreshRecyclerView;
        if(refreshRecyclerView != null){
            refreshRecyclerView.refresh();
        }
    }
}
