/*
 * Closes the moveable pledge detail screen by finishing the MoveablePledgeDetailActivity it was
 * given when the attached view is clicked.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.MoveablePledgeDetailActivity;

public class MoveablePledgeDetailBackListener implements View.OnClickListener {
    public final MoveablePledgeDetailActivity activity;

    public MoveablePledgeDetailBackListener(MoveablePledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
