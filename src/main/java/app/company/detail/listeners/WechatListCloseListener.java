/*
 * Closes WechatListActivity by calling finish on it when the attached view is clicked; the
 * activity is fixed when the listener is built.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.WechatListActivity;

public class WechatListCloseListener implements View.OnClickListener {
    public final WechatListActivity activity;

    public WechatListCloseListener(WechatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
