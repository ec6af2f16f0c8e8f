/*
 * Confirms the founding date range in SelectOpenDateFragment and writes it into
 * CompanySearchActivity. It finds the first selected item in the start list and in the end list
 * and builds a display label. It then closes the right drawer and stores the values as open_date
 * in filterParamJsonDO. Either side may be missing, and nothing happens when the fragment has no
 * listener.
 */
package app.fragment.listener;

import android.text.TextUtils;
import android.view.View;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.api.OpenDateDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.fragment.SelectOpenDateFragment;

import app.ui.callback.CompanyOpenDateListener;

import java.util.Iterator;

public class OpenDateConfirmClickListener implements View.OnClickListener {

    public final SelectOpenDateFragment fragment;

    public OpenDateConfirmClickListener(SelectOpenDateFragment selectOpenDateFragment) {
        fragment = selectOpenDateFragment;
    }

    @Override
    public void onClick(View v) {
        OpenDateDO openDateDO;
        OpenDateDO openDateDO2 = null;
        if (fragment.listener != null) {
            // The first selected start item wins; if none is selected, openDateDO ends as null.
            Iterator it = fragment.startDateAdapter.items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    openDateDO = null;
                    break;
                }
                openDateDO = (OpenDateDO) it.next();
                if (openDateDO.isSelect) {
                    break;
                }
            }
            // Same scan for the end list; openDateDO2 stays null when nothing is selected.
            Iterator it2 = fragment.endDateAdapter.items.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                OpenDateDO openDateDO3 = (OpenDateDO) it2.next();
                if (openDateDO3.isSelect) {
                    openDateDO2 = openDateDO3;
                    break;
                }
            }
            // The listener must be a CompanyOpenDateListener, because its activity is used below.
            CompanyOpenDateListener listener = (CompanyOpenDateListener) fragment.listener;
            // Shows "start | end" using whichever dates are selected
            StringBuilder builder = new StringBuilder();
            // Label examples: start "A" and end "B" give "A | B"; only an end gives "B" with no
            // separator.
            if (openDateDO != null) {
                builder.append(openDateDO.desc);
            }
            if (openDateDO2 != null) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(" | ");
                }
                builder.append(openDateDO2.desc);
            }
            listener.activity.openDateView.setText(builder.toString());
            CompanySearchActivity activity = listener.activity;
            activity.drawerLayout.closeDrawer(activity.slideRightLayout, true);
            // A new parent always replaces any earlier open_date. If neither side is selected,
            // neither date is set on it here.
            FilterParamJsonDO.OpenDateParent parent = new FilterParamJsonDO.OpenDateParent();
            if (openDateDO != null) {
                parent.start_date = new FilterParamJsonDO.OpenDate();
                // Only value goes into the filter; desc is used only for the label.
                parent.start_date.value = openDateDO.value;
            }
            if (openDateDO2 != null) {
                parent.end_date = new FilterParamJsonDO.OpenDate();
                parent.end_date.value = openDateDO2.value;
            }
            listener.activity.filterParamJsonDO.open_date = parent;
        }
    }
}
