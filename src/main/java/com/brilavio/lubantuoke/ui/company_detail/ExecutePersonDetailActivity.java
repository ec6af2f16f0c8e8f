/*
 * Shows one execution record in a detail screen, either passed in by the launching intent or
 * fetched from the API. onCreate first reads a serialized record from the intent; if one is
 * present, bindData fills the views at once and no request is made. Otherwise it asks the API for
 * the record by company name and case number behind a loading dialog. On success the callback
 * stores the record and binds it; on failure it shows the server message and closes the screen.
 * bindData reads executePerson directly, so it is only called once that field is set.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;

public class ExecutePersonDetailActivity extends AppCompatActivity {
    public final static int DEFAULT_VALUE = 0;
    public PageCompanyChildDetailDO.ExecutePerson executePerson;
    public String companyName;
    public String caseNo;
    public TextLoadingDialog loadingDialog;

    /**
     * Wires the back arrow to finish and copies seven string fields of executePerson into their
     * text views. It looks views up by id, so it must run after setContentView, and it
     * dereferences executePerson without a null check.
     */
    public final void bindData() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_case_no)).setText(executePerson.case_no);
        ((TextView) findViewById(R.id.tv_company_name)).setText(executePerson.company_name);
        ((TextView) findViewById(R.id.tv_court)).setText(executePerson.court);
        ((TextView) findViewById(R.id.tv_exe_status)).setText(executePerson.exe_status);
        ((TextView) findViewById(R.id.tv_exed_name)).setText(executePerson.exed_name);
        ((TextView) findViewById(R.id.tv_set_date)).setText(executePerson.set_date);
        ((TextView) findViewById(R.id.tv_subject_matter)).setText(executePerson.subject_matter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_execute_person_detail);
        StatusBarHelper.setup(this);
        // The key must match the one ExecutePersonListActivity uses when it opens this screen from
        // a tapped row.
        executePerson = (PageCompanyChildDetailDO.ExecutePerson) getIntent().getSerializableExtra("extra_executeperson");
        if (executePerson != null) {
            bindData();
            // Returning here skips the dialog and the network lookup when the caller already
            // supplied the full record.
            return;
        }
        // no record passed in: load it by company name and case number
        loadingDialog = new TextLoadingDialog(this);
        companyName = getIntent().getStringExtra("extra_company_name");
        caseNo = getIntent().getStringExtra("extra_case_no");
        // Either extra may be absent, in which case null is passed through to the API call
        // unchanged.
        StringHelper.showDialogAndCreateApi(loadingDialog).searchExecutePersonDetail(companyName, caseNo, new Api.Callback<PageCompanyChildDetailDO.ExecutePerson>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.ExecutePerson data) {
                loadingDialog.dismiss();
                // The fetched record replaces the null field so that bindData has data to read.
                executePerson = data;
                bindData();
            }

            @Override
            public void onFial(int code, String msg) {
                loadingDialog.dismiss();
                ToastUtil.showToast(msg);
                // With no record to show, the screen closes after the message instead of staying
                // on empty views.
                finish();
            }
        });
    }
}
