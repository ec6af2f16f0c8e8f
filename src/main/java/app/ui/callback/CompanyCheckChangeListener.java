/*
 * Copies the search-scope switch state into the company search page's onlyScope flag on every
 * toggle.
 */
package app.ui.callback;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.ui.CompanySearchActivity;

/**
 * 搜索范围开关变更
 */
public class CompanyCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CompanySearchActivity activity;

    public CompanyCheckChangeListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onlyScope = isChecked;
    }
}
