/*
 * Holds the CompanySearchActivity it was made for, serving as the SelectCompanyTypeFragment
 * listener for a chosen company type.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.fragment.SelectCompanyTypeFragment;

/**
 * 企业类型选中
 */
public class CompanyTypeSelectListener implements SelectCompanyTypeFragment.OnTypeSelectListener {

    public final CompanySearchActivity activity;

    public CompanyTypeSelectListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }
}
