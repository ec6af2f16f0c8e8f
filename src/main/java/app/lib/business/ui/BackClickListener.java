/*
 * Click handler that holds the PermissionManageActivity and finishes it on any click, whichever
 * view was tapped.
 */
package app.lib.business.ui;

import android.view.View;

import com.privevia.biz_base.ui.PermissionManageActivity;

/**
 * Closes the permission list.
 */
public class BackClickListener implements View.OnClickListener {
    public final PermissionManageActivity activity;

    public BackClickListener(PermissionManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
