/*
 * Click handler that closes the execute-person list screen it was built with; it keeps no state
 * beyond that screen reference.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.ExecutePersonListActivity;

public class ExecutePersonCloseListener implements View.OnClickListener {
    /**
     * Screen to finish on click.
     */
    public final ExecutePersonListActivity activity;

    public ExecutePersonCloseListener(ExecutePersonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the activity returns to the previous screen.
        activity.finish();
    }
}
