/*
 * Closes StockPledgeListActivity by calling finish on it when the attached view is clicked; the
 * activity to close is fixed when the listener is built.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.StockPledgeListActivity;

public class StockPledgeListCloseListener implements View.OnClickListener {
    public final StockPledgeListActivity activity;

    public StockPledgeListCloseListener(StockPledgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
