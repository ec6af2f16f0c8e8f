package app.company.ui.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.CopyrightPledgeListActivity;

public class CopyrightPledgeCloseListener implements View.OnClickListener {
    /**
     * Screen closed by the click.
     */
    public final CopyrightPledgeListActivity activity;

    public CopyrightPledgeCloseListener(CopyrightPledgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the activity returns to the previous screen.
        activity.finish();
    }
}
