/*
 * Closes LicenseListActivity by calling finish on it when the attached view is clicked; the
 * activity is fixed when the listener is built.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.LicenseListActivity;

public class LicenseListCloseListener implements View.OnClickListener {
    public final LicenseListActivity activity;

    public LicenseListCloseListener(LicenseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
