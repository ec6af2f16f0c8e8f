/*
 * Holds the CompanySearchActivity it was made for, as the object SelectCityFragment reports a city
 * selection result to.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.fragment.SelectCityFragment;

/**
 * city选中
 */
public class CompanyCitySelectListener implements SelectCityFragment.OnSelectResultListener{

    public final CompanySearchActivity activity;

    public CompanyCitySelectListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }
}
