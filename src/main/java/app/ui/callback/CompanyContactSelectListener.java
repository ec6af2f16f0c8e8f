/*
 * Mirrors the contact multi-select view into the search filter. On every selection change it
 * rebuilds the filter's contact list from the values of the currently selected items and stores it
 * on the activity's shared filterParamJsonDO.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.MoreSelectView;

import java.util.ArrayList;
import java.util.List;

public class CompanyContactSelectListener implements MoreSelectView.MoreSelectChangeListener{

    public final CompanySearchActivity activity;

    public CompanyContactSelectListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged() {
        List<MoreSelectView.MoreSelectItem> contactSelectItems = activity.contactSelectView.getSelectItems();
        // A new Contact replaces the previous one on each change, so deselected items drop out,
        // and an empty selection leaves an empty list rather than null.
        FilterParamJsonDO.Contact contact = new FilterParamJsonDO.Contact();
        contact.list = new ArrayList<>();
        for (MoreSelectView.MoreSelectItem item : contactSelectItems) {
            contact.list.add(item.value);
        }
        activity.filterParamJsonDO.contact = contact;
    }
}
