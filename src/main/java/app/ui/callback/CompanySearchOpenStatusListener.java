/*
 * Rebuilds the open-status filter of the company search from its multi-select view on each
 * selection change. It collects the selected values into a new OpenStatus list before deciding
 * whether to store it.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.MoreSelectView;

import app.helper.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchOpenStatusListener implements MoreSelectView.MoreSelectChangeListener {

    public final CompanySearchActivity activity;

    public CompanySearchOpenStatusListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        List<MoreSelectView.MoreSelectItem> selectItems = activity.openStatusSelectView.getSelectItems();

        FilterParamJsonDO.OpenStatus openStatus = new FilterParamJsonDO.OpenStatus();
        openStatus.list = new ArrayList<>();
        for (MoreSelectView.MoreSelectItem selectItem : selectItems) {
            openStatus.list.add(selectItem.value);
        }

        // The filter is written only for VIP users. For anyone else, the open_status already on
        // filterParamJsonDO stays as it was and the list built above is discarded.
        if (UserUtils.isVip()) {
            activity.filterParamJsonDO.open_status = openStatus;
        }
    }
}
