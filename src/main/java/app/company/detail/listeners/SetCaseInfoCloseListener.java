/*
 * Click handler that finishes the set-case-info list screen given at construction; it keeps no
 * other state.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.SetCaseInfoListActivity;

public class SetCaseInfoCloseListener implements View.OnClickListener {
    /**
     * Screen closed by the click.
     */
    public final SetCaseInfoListActivity activity;

    public SetCaseInfoCloseListener(SetCaseInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the activity returns to the previous screen.
        activity.finish();
    }
}
