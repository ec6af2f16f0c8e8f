/*
 * Closes the operation-abnormal list screen by finishing the OperationAbnormalListActivity it
 * holds when the attached view is clicked.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.OperationAbnormalListActivity;

public class OperationAbnormalBackListener implements View.OnClickListener {
    public final OperationAbnormalListActivity activity;

    public OperationAbnormalBackListener(OperationAbnormalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
