/*
 * Shows the fields of one DistrustPerson record in a detail screen. When the intent carries the
 * record under "extra_distrustperson" it is displayed at once. Otherwise the record is fetched by
 * company name and verdict case number: it is displayed on success, and on failure the screen
 * closes. showPersonDetail may run only after person is set, since it reads every field from it.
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

/**
 * 失信人详情
 */
public class DistrustPersonDetailActivity extends AppCompatActivity {

  public static final int DEFAULT_FLAG = 0;

  public PageCompanyChildDetailDO.DistrustPerson person;
  public String companyName;
  public String verdictCaseNumber;

  /**
   * Created only on the fetch path; stays null when the record came with the intent.
   */
  public TextLoadingDialog loadingDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_distrust_person_detail);
    StatusBarHelper.setup(this);
    // getSerializableExtra returns null when the extra is absent, which routes control to the
    // fetch branch.
    person = (PageCompanyChildDetailDO.DistrustPerson) getIntent()
        .getSerializableExtra("extra_distrustperson");
    if (person != null) {
      showPersonDetail();
    } else {
      loadingDialog = new TextLoadingDialog(this);
      companyName = getIntent().getStringExtra("extra_company_name");
      verdictCaseNumber = getIntent().getStringExtra("extra_verdict_case_number");
      // Both callbacks dismiss the loading dialog before doing anything else.
      StringHelper.showDialogAndCreateApi(loadingDialog).searchDistrustPersonDetail(companyName,
          verdictCaseNumber, new Api.Callback() {
        @Override
        public void onSuccess(Object result) {
          PageCompanyChildDetailDO.DistrustPerson localPerson =
              (PageCompanyChildDetailDO.DistrustPerson) result;
          loadingDialog.dismiss();
          // person must be assigned before showPersonDetail, which dereferences it for each field.
          person = localPerson;
          showPersonDetail();
        }

        @Override
        public void onFial(int code, String msg) {
          loadingDialog.dismiss();
          ToastUtil.showToast(msg);
          // The message is toasted and the activity closes, as there is no record to display.
          finish();
        }
      });
    }


  }

  public final void showPersonDetail() {
    // Attached here rather than in onCreate, so on the fetch path the back button is only wired
    // once a record is shown.
    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    TextView tvImplementCaseNumber = (TextView) findViewById(R.id.tv_implement_case_number);
    tvImplementCaseNumber.setText(person.implement_case_number);
    TextView tvVerdictCaseNumber = (TextView) findViewById(R.id.tv_verdict_case_number);
    tvVerdictCaseNumber.setText(person.verdict_case_number);
    TextView tvImplementCourtName = (TextView) findViewById(R.id.tv_implement_court_name);
    tvImplementCourtName.setText(person.implement_court_name);
    TextView tvImplementDuty = (TextView) findViewById(R.id.tv_implement_duty);
    tvImplementDuty.setText(person.implement_duty);
    TextView tvPerformDetail = (TextView) findViewById(R.id.tv_perform_detail);
    tvPerformDetail.setText(person.perform_detail);
    TextView tvPerformStatus = (TextView) findViewById(R.id.tv_perform_status);
    tvPerformStatus.setText(person.perform_status);
    TextView tvPublishDate = (TextView) findViewById(R.id.tv_publish_date);
    tvPublishDate.setText(person.publish_date);
    TextView tvVerictDate = (TextView) findViewById(R.id.tv_verdict_date);
    tvVerictDate.setText(person.verdict_date);
  }

}
