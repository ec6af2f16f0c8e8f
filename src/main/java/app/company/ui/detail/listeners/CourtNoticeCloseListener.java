/*
 * Click handler that finishes the court notice list screen given at construction; it keeps no
 * state of its own.
 */
package app.company.ui.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.CourtNoticeListActivity;

public class CourtNoticeCloseListener implements View.OnClickListener {
    /**
     * Screen closed by the click.
     */
    public final CourtNoticeListActivity activity;

    public CourtNoticeCloseListener(CourtNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the activity returns to the previous screen.
        activity.finish();
    }
}
