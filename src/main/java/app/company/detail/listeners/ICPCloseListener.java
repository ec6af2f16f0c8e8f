/*
 * Click handler that finishes the ICP list screen given at construction; it holds no other state.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.ICPListActivity;

public class ICPCloseListener implements View.OnClickListener {
    /**
     * Screen closed by the click.
     */
    public final ICPListActivity activity;

    public ICPCloseListener(ICPListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the activity returns to the previous screen.
        activity.finish();
    }
}
