/*
 * Click handler that finishes the DistrustPersonListActivity it holds, whichever view was clicked;
 * the view argument is not read.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.DistrustPersonListActivity;

public class DistrustPersonCloseListener implements View.OnClickListener {
    public final DistrustPersonListActivity activity;

    public DistrustPersonCloseListener(DistrustPersonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the activity returns to the previous screen.
        activity.finish();
    }
}
