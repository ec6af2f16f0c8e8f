/*
 * Closes StockPledgeDetailActivity by calling finish on it when the attached view is clicked; the
 * activity to close is fixed when the listener is built.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.StockPledgeDetailActivity;

public class StockPledgeDetailCloseListener implements View.OnClickListener {
    public final StockPledgeDetailActivity activity;

    public StockPledgeDetailCloseListener(StockPledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
