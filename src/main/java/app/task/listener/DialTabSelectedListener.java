/*
 * Keeps the dial task activity's current tab in step with the selected TabLayout tab by matching
 * on the start of the tab's label.
 */
package app.task.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.task.DialTaskActivity;
import com.google.android.material.tabs.TabLayout;

public class DialTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final DialTaskActivity activity;

    public DialTabSelectedListener(DialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String tabName = tab.getText().toString();
        if (tabName == null) return;

        // startsWith lets a label carry extra text after 待拨电话 or 已拨电话; a tab that matches neither
        // leaves currentTab unchanged.
        if (tabName.startsWith("待拨电话")) {
            activity.currentTab = 0;
            activity.bottomMenu.setVisibility(View.VISIBLE);
        } else if (tabName.startsWith("已拨电话")) {
            activity.currentTab = 1;
            // Only the dialed tab reloads its records on selection, and the bottom menu is shown
            // only for the waiting tab.
            activity.dialedFragment.loadRecords(activity.task.getId());
            activity.bottomMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }
}
