/*
 * Mirrors a checkbox into CompanySearchActivity.onlyCompanyName, so after each toggle the flag
 * equals the new checked state. No search or other action is triggered here.
 */
package app.ui.callback;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.ui.CompanySearchActivity;

public class OnlyCompanyNameCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CompanySearchActivity activity;

    public OnlyCompanyNameCheckListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.onlyCompanyName = z;
    }
}
