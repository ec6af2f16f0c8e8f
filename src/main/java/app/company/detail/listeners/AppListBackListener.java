/*
 * Closes the app list screen by finishing the AppListActivity it was built with when the attached
 * view is clicked.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.AppListActivity;

public class AppListBackListener implements View.OnClickListener {
    public final AppListActivity activity;

    public AppListBackListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
