/*
 * Click handler that finishes the finance list screen given at construction, and holds nothing
 * else.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.FinanceListActivity;

public class FinanceCloseListener implements View.OnClickListener {
    /**
     * Screen closed by the click.
     */
    public final FinanceListActivity activity;

    public FinanceCloseListener(FinanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the activity returns to the previous screen.
        activity.finish();
    }
}
