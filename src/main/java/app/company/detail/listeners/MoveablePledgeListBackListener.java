/*
 * Closes the moveable pledge list screen by finishing the MoveablePledgeListActivity it was given
 * when the attached view is clicked.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.MoveablePledgeListActivity;

public class MoveablePledgeListBackListener implements View.OnClickListener {
    public final MoveablePledgeListActivity activity;

    public MoveablePledgeListBackListener(MoveablePledgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
