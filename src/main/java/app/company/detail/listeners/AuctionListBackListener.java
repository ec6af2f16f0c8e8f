/*
 * Closes the auction list screen by finishing the AuctionListActivity it holds when the attached
 * view is clicked.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.AuctionListActivity;

public class AuctionListBackListener implements View.OnClickListener {
    public final AuctionListActivity activity;

    public AuctionListBackListener(AuctionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
