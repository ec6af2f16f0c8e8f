/*
 * Opens DistrustPersonListActivity for the company in a sales-trace record when the attached view
 * is tapped. The constructor only stores the host screen and the record; onClick reads the company
 * name and province code from the record at tap time, so any change to the record after
 * construction is used.
 */
package app.company.detail.listeners;

import android.content.Intent;
import android.view.View;

import com.brilavio.lubantuoke.api.CompanyDetailDO;
import com.brilavio.lubantuoke.ui.company_detail.DistrustPersonListActivity;
import com.brilavio.lubantuoke.ui.company_detail.SearchCompanyDetailActivity;

import app.api.StringHelper;

public class DistrustPersonClickListener implements View.OnClickListener {
    public final SearchCompanyDetailActivity activity;
    public final CompanyDetailDO.CompanySaletraceV2p saletrace;

    public DistrustPersonClickListener(SearchCompanyDetailActivity activity, CompanyDetailDO.CompanySaletraceV2p saletrace) {
        this.activity = activity;
        this.saletrace = saletrace;
    }

    @Override
    public void onClick(View v) {
        SearchCompanyDetailActivity host = this.activity.context;
        String name = saletrace.company_name;
        int code = saletrace.province_code;
        // The name goes in through StringHelper.newSearchIntent under "extra_company_name", and
        // the province code is added to the same intent before it is started.
        Intent intent = StringHelper.newSearchIntent(host, DistrustPersonListActivity.class, "extra_company_name", name);
        host.startActivity(intent.putExtra("extra_province_code", code));
    }
}
