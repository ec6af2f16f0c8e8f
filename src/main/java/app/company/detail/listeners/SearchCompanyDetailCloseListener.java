/*
 * Closes SearchCompanyDetailActivity by calling finish on it when the attached view is clicked;
 * the activity to close is fixed when the listener is built.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.SearchCompanyDetailActivity;

public class SearchCompanyDetailCloseListener implements View.OnClickListener {
    public final SearchCompanyDetailActivity activity;

    public SearchCompanyDetailCloseListener(SearchCompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
