/*
 * Closes the Weibo list screen by finishing the WeiboListActivity it holds when the attached view
 * is clicked.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.WeiboListActivity;

public class WeiboListBackListener implements View.OnClickListener {
    public final WeiboListActivity activity;

    public WeiboListBackListener(WeiboListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
