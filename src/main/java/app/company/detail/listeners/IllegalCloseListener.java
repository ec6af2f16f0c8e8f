/*
 * Click handler that finishes the illegal-record list screen given at construction, keeping no
 * other state.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.IllegalListActivity;

public class IllegalCloseListener implements View.OnClickListener {
    /**
     * Screen closed by the click.
     */
    public final IllegalListActivity activity;

    public IllegalCloseListener(IllegalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the activity returns to the previous screen.
        activity.finish();
    }
}
