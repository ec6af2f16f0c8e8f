/*
 * Keeps the product_copyright entry of CompanySearchActivity's filterParamJsonDO in step with the
 * choice in productCopyrightView.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

public class ProductCopyrightListener implements SingleSelectView.SingleSelectChangeListener {
    public final CompanySearchActivity activity;

    public ProductCopyrightListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }

    @Override
    public void onSelectChanged() {
        SingleSelectView.SingleSelectItem selectItem = this.activity.productCopyrightView.getSelectItem();
        if (selectItem != null) {
            FilterParamJsonDO.CopyRight copyRight = new FilterParamJsonDO.CopyRight();
            copyRight.name = "作品著作权";
            copyRight.condition = "have";
            copyRight.desc = selectItem.desc;
            copyRight.value = selectItem.value;
            this.activity.filterParamJsonDO.product_copyright = copyRight;
            return;
        }
        this.activity.filterParamJsonDO.product_copyright = null;
    }
}
