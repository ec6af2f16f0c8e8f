/*
 * Keeps the app entry of CompanySearchActivity's filterParamJsonDO in step with the choice in
 * appSelectView.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

public class SocialAppSelectListener implements SingleSelectView.SingleSelectChangeListener {
    public final CompanySearchActivity activity;

    public SocialAppSelectListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }

    @Override
    public void onSelectChanged() {
        SingleSelectView.SingleSelectItem selectItem = this.activity.appSelectView.getSelectItem();
        // A selection becomes a new Social named APP with condition have, copying the item's desc
        // and value. With nothing selected, the app filter is set back to null.
        if (selectItem != null) {
            FilterParamJsonDO.Social social = new FilterParamJsonDO.Social();
            social.name = "APP";
            social.condition = "have";
            social.desc = selectItem.desc;
            social.value = selectItem.value;
            this.activity.filterParamJsonDO.app = social;
            return;
        }
        this.activity.filterParamJsonDO.app = null;
    }
}
