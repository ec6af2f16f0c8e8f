/*
 * Closes the brand list screen by finishing the BrandListActivity it holds when the attached view
 * is clicked.
 */
package app.company.detail.listeners;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.BrandListActivity;

public class BrandListBackListener implements View.OnClickListener {
    public final BrandListActivity activity;

    public BrandListBackListener(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
