/*
 * Closes the activity it was built with on any click, whichever view it is attached to, and keeps
 * that activity referenced while it is set on a view.
 */
package app.sdk.user.share;

import android.app.Activity;
import android.view.View;

// 返回按钮：关闭所在页面
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
