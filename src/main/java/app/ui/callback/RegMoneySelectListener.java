/*
 * Holds the CompanySearchActivity it was made for, acting as the SelectRegMoneyFragment listener
 * for a chosen registered capital.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.fragment.SelectRegMoneyFragment;

/**
 * 注册资金
 */
public class RegMoneySelectListener implements SelectRegMoneyFragment.OnRegMoneySelectListener{

    public final CompanySearchActivity activity;

    public RegMoneySelectListener(CompanySearchActivity companySearchActivity) {
        this.activity = companySearchActivity;
    }
}
