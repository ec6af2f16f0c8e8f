/*
 * Click handler that finishes the CourtOpenNoticeListActivity it was built with; the clicked view
 * is not read.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.CourtOpenNoticeListActivity;

public class CourtOpenNoticeCloseListener implements View.OnClickListener {
    public final CourtOpenNoticeListActivity activity;

    public CourtOpenNoticeCloseListener(CourtOpenNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the activity returns to the previous screen.
        activity.finish();
    }
}
