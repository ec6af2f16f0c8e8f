/*
 * Applies the licenses chosen in the license fragment. It shows their names in the activity's
 * license view, closes the right-hand drawer, and writes the same names into the activity's
 * filterParamJsonDO as a new License filter.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.api.LicenseDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.fragment.SelectLicenseFragment;

import java.util.ArrayList;
import java.util.List;

public class CompanyLicenseSelectListener implements SelectLicenseFragment.LicenseSelectListener{

    public final CompanySearchActivity activity;

    public CompanyLicenseSelectListener(CompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyLicenses(List<LicenseDO> list) {
        // Each name is followed by " | ", so licenses A and B display as "A | B | ", and an empty
        // list sets empty text.
        StringBuilder text = new StringBuilder();
        for (LicenseDO license : list) {
            text.append(license.name).append(" | ");
        }
        activity.licenseView.setText(text.toString());
        activity.drawerLayout.closeDrawer(activity.slideRightLayout, true);
        // The filter gets a fresh License on every call, which replaces any earlier choice instead
        // of adding to it.
        FilterParamJsonDO.License license = new FilterParamJsonDO.License();
        license.list = new ArrayList<>();
        for (LicenseDO licenseDO : list) {
            license.list.add(licenseDO.name);
        }
        activity.filterParamJsonDO.license = license;
    }
}
