package app.feature.main.ui.companydetail;

import android.view.View;

import com.brilavio.lubantuoke.ui.company_detail.ProductCopyrightListActivity;

public class ProductCopyrightCloseListener implements View.OnClickListener {
    /**
     * Screen closed by the click.
     */
    public final ProductCopyrightListActivity activity;

    public ProductCopyrightCloseListener(ProductCopyrightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing the activity returns to the previous screen.
        activity.finish();
    }
}
