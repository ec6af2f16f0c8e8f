/*
 * Shows the activity's tip dialog again on a long press of the poster view.
 */
package app.sdk.user.share;

import android.view.View;

import com.privevia.user.share.SharePosterActivity;

// 长按海报：再次提示截图分享的方法
public class PosterLongClickListener implements View.OnLongClickListener {
    public final SharePosterActivity activity;

    public PosterLongClickListener(SharePosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showTipDialog();
        // Returning true marks the long press as consumed, so no click is delivered after it.
        return true;
    }
}
