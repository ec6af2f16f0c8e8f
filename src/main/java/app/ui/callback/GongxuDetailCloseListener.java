/*
 * Click handler that closes GongxuDetailActivity by calling finish, returning the user to the
 * screen beneath it in the back stack.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.GongxuDetailActivity;

public class GongxuDetailCloseListener implements View.OnClickListener {
    public final GongxuDetailActivity activity;

    public GongxuDetailCloseListener(GongxuDetailActivity gongxuDetailActivity) {
        this.activity = gongxuDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
