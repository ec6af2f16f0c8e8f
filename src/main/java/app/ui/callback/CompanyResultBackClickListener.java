/*
 * Closes the company search result screen when its back view is clicked, by finishing the activity
 * it was built with.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.CompanySearchResultActivity;

public class CompanyResultBackClickListener implements View.OnClickListener{

    public final CompanySearchResultActivity activity;

    public CompanyResultBackClickListener(CompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
