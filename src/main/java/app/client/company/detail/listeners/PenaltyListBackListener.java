/*
 * Click handler that finishes the PenaltyListActivity it was built with, whatever view was
 * clicked; the view argument is not read.
 */
package app.client.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.PenaltyListActivity;

public class PenaltyListBackListener implements View.OnClickListener {
    public final PenaltyListActivity activity;

    public PenaltyListBackListener(PenaltyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the activity returns to the previous screen.
        activity.finish();
    }
}
