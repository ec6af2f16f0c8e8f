/*
 * Rebuilds the insured filter of the company search from its multi-select view each time the
 * selection changes. It copies every selected item's value into a new list and stores the result
 * on the activity's filterParamJsonDO.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.MoreSelectView;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchInsuredListener implements MoreSelectView.MoreSelectChangeListener {

    public final CompanySearchActivity activity;

    public CompanySearchInsuredListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        List<MoreSelectView.MoreSelectItem> selectItems = activity.insuredSelectView.getSelectItems();

        FilterParamJsonDO.Insured insured = new FilterParamJsonDO.Insured();
        // A new Insured with a new list is made on every change, so an empty selection stores an
        // empty list rather than null.
        insured.list = new ArrayList<>();
        for (MoreSelectView.MoreSelectItem selectItem : selectItems) {
            insured.list.add(selectItem.value);
        }

        activity.filterParamJsonDO.insured = insured;
    }
}
