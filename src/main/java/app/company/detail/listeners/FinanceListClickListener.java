/*
 * Opens the finance list screen for the company in the given sale-trace record when clicked. The
 * company name and province code from that record travel to FinanceListActivity as intent extras.
 */
package app.company.detail.listeners;

import android.content.Intent;
import android.view.View;

import com.brilavio.lubantuoke.api.CompanyDetailDO;
import com.brilavio.lubantuoke.ui.company_detail.FinanceListActivity;
import com.brilavio.lubantuoke.ui.company_detail.SearchCompanyDetailActivity;

import app.api.StringHelper;

public class FinanceListClickListener implements View.OnClickListener {
    public final SearchCompanyDetailActivity activity;
    public final CompanyDetailDO.CompanySaletraceV2p saleTrace;

    public FinanceListClickListener(SearchCompanyDetailActivity activity, CompanyDetailDO.CompanySaletraceV2p saleTrace) {
        this.activity = activity;
        this.saleTrace = saleTrace;
    }

    @Override
    public void onClick(View view) {
        // The new screen is started from the detail activity's context field, not from the clicked
        // view.
        SearchCompanyDetailActivity searchCompanyDetailActivity = this.activity.context;
        String company_name = this.saleTrace.company_name;
        int initialPageIndex = FinanceListActivity.DEFAULT_VALUE;
        int province_code = this.saleTrace.province_code;
        // StringHelper.newSearchIntent builds the intent that targets FinanceListActivity and
        // carries the company name under extra_company_name.
        Intent intent = StringHelper.newSearchIntent(searchCompanyDetailActivity, FinanceListActivity.class, "extra_company_name", company_name);
        // The province code is added separately under extra_province_code, so the list screen gets
        // both keys.
        intent.putExtra("extra_province_code", province_code);
        searchCompanyDetailActivity.startActivity(intent);
    }
}
