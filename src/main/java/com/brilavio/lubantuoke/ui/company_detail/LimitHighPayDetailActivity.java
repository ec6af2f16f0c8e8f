/*
 * Shows every field of one LimitHighPay record. onCreate first looks for a serialized LimitHighPay
 * in the intent and shows it at once. Otherwise it sends the company name, case number and set
 * date from the intent to searchLimitHighPayDetail and shows the result when it arrives.
 * showDetail writes each field into its TextView and sets the back button, so limitHighPay must be
 * set before it runs.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO;

import app.api.StringHelper;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

public class LimitHighPayDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    public PageCompanyChildDetailDO.LimitHighPay limitHighPay;

    public TextLoadingDialog loadingDialog;

    /**
     * These lookup keys are read from the intent only when no LimitHighPay object came with it. On
     * the other path they stay null.
     */
    public String companyName;
    public String caseNo;
    public String setDate;

    /**
     * Runs from onCreate or from the success callback, and in both cases limitHighPay is already
     * set. A null field in the record shows as empty text.
     */
    public final void showDetail() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_case_no)).setText(limitHighPay.case_no);
        ((TextView) findViewById(R.id.tv_company_name)).setText(limitHighPay.company_name);
        ((TextView) findViewById(R.id.tv_about_company)).setText(limitHighPay.about_company);
        ((TextView) findViewById(R.id.tv_apply_exe)).setText(limitHighPay.apply_exe);
        ((TextView) findViewById(R.id.tv_content)).setText(limitHighPay.content);
        ((TextView) findViewById(R.id.tv_exe_court)).setText(limitHighPay.exe_court);
        ((TextView) findViewById(R.id.tv_limit_name)).setText(limitHighPay.limit_name);
        ((TextView) findViewById(R.id.tv_publish_date)).setText(limitHighPay.publish_date);
        ((TextView) findViewById(R.id.tv_reason)).setText(limitHighPay.reason);
        ((TextView) findViewById(R.id.tv_set_date)).setText(limitHighPay.set_date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_high_pay_detail);
        StatusBarHelper.setup(this);
        limitHighPay = (PageCompanyChildDetailDO.LimitHighPay) getIntent().getSerializableExtra("extra_limit_high_pay");
        // A passed object skips the network call. The list screen in this package launches this
        // activity that way.
        if (limitHighPay != null) {
            showDetail();
        } else {
            // The dialog is needed only on the fetch path, so it is created here and stays null
            // when the object came with the intent.
            loadingDialog = new TextLoadingDialog(this);
            companyName = getIntent().getStringExtra("extra_company_name");
            caseNo = getIntent().getStringExtra("extra_case_no");
            setDate = getIntent().getStringExtra("extra_set_date");
            StringHelper.showDialogAndCreateApi(loadingDialog)
                    .searchLimitHighPayDetail(companyName, caseNo, setDate, new Api.Callback() {
                        @Override
                        public void onFial(int errorCode, String msg) {
                            loadingDialog.dismiss();
                            ToastUtil.showToast(msg);
                            // On failure the activity closes after the toast, because it has no
                            // record to show.
                            finish();
                        }

                        @Override
                        public void onSuccess(Object result) {
                            PageCompanyChildDetailDO.LimitHighPay limitHighPay = (PageCompanyChildDetailDO.LimitHighPay) result;
                            loadingDialog.dismiss();
                            // The record is stored in the field first, because showDetail reads
                            // the field and not this local.
                            LimitHighPayDetailActivity.this.limitHighPay = limitHighPay;
                            showDetail();
                        }
                    });
        }
    }
}
