package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

public class CompanyIcpFilterListener implements SingleSelectView.SingleSelectChangeListener {

    public final CompanySearchActivity activity;

    public CompanyIcpFilterListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        SingleSelectView.SingleSelectItem item = activity.icpSelectView.getSelectItem();
        if (item != null) {
            // A new object is built on each change, so no earlier filter value is carried over;
            // the name and the condition "have" are fixed, and only desc and value come from the
            // item.
            FilterParamJsonDO.CopyRight r = new FilterParamJsonDO.CopyRight();
            r.name = "网站备案";
            r.condition = "have";
            r.desc = item.desc;
            r.value = item.value;
            activity.filterParamJsonDO.icp = r;
        } else {
            activity.filterParamJsonDO.icp = null;
        }
    }
}
