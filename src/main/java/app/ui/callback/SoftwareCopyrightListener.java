/*
 * Keeps the software_copyright entry of CompanySearchActivity's filterParamJsonDO in step with the
 * choice in softwareCopyrightView.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

public class SoftwareCopyrightListener implements SingleSelectView.SingleSelectChangeListener {
    public final CompanySearchActivity activity;

    public SoftwareCopyrightListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }

    @Override
    public void onSelectChanged() {
        SingleSelectView.SingleSelectItem selectItem = this.activity.softwareCopyrightView.getSelectItem();
        if (selectItem != null) {
            FilterParamJsonDO.CopyRight copyRight = new FilterParamJsonDO.CopyRight();
            copyRight.name = "软件著作权";
            copyRight.condition = "have";
            copyRight.desc = selectItem.desc;
            copyRight.value = selectItem.value;
            this.activity.filterParamJsonDO.software_copyright = copyRight;
            return;
        }
        this.activity.filterParamJsonDO.software_copyright = null;
    }
}
