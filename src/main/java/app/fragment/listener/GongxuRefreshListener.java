/*
 * Refresh listener of GongxuFragment's list. Both paths set the fragment's page counter and then
 * call loadGongxu, whose append flag decides whether GongxuPageCallback replaces the list or
 * extends it.
 */
package app.fragment.listener;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.ui.fragment.GongxuFragment;

public class GongxuRefreshListener implements RefreshNewRecyclerView.RefreshListener {
    public final GongxuFragment fragment;

    public GongxuRefreshListener(GongxuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 0 and replaces the list.
        fragment.page = 0;
        GongxuFragment.loadGongxu(fragment, false);
    }

    @Override
    public void onLoadMore() {
        // Raised before loading, so the request asks for the next page; its rows are appended.
        fragment.page++;
        GongxuFragment.loadGongxu(fragment, true);
    }
}
