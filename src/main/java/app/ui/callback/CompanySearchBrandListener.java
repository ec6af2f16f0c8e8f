package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

/**
 * Maps the single brand choice to a trademark filter; clearing the choice removes the filter.
 */
public class CompanySearchBrandListener implements SingleSelectView.SingleSelectChangeListener {

    public final CompanySearchActivity activity;

    public CompanySearchBrandListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        SingleSelectView.SingleSelectItem selectItem = activity.brandSelectView.getSelectItem();
        // No choice sets brand to null rather than to an empty filter.
        if (selectItem != null) {
            FilterParamJsonDO.CopyRight copyRight = new FilterParamJsonDO.CopyRight();
            copyRight.name = "商标";
            copyRight.condition = "have";
            copyRight.desc = selectItem.desc;
            copyRight.value = selectItem.value;

            activity.filterParamJsonDO.brand = copyRight;
        } else {
            activity.filterParamJsonDO.brand = null;
        }
    }
}
