/*
 * Closes the patent list screen by finishing the PatentListActivity it holds when the attached
 * view is clicked.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.PatentListActivity;

public class PatentListBackListener implements View.OnClickListener {
    public final PatentListActivity activity;

    public PatentListBackListener(PatentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
