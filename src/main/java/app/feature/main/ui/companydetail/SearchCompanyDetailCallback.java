/*
 * Handles the company detail response, closing the screen's loading dialog on either outcome. A
 * failure shows the message. On success the result is stored in the activity's saleTrace, and the
 * basic-information views are filled. For each record type a count is shown and the row is wired
 * to its list screen. Rows set up by bind read saleTrace when clicked, so a later change to that
 * field changes what they open. The remaining rows get dedicated listener classes built with the
 * data object at hand.
 */
package app.feature.main.ui.companydetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CompanyDetailDO;
import com.brilavio.lubantuoke.ui.company_detail.AppListActivity;
import com.brilavio.lubantuoke.ui.company_detail.AuctionListActivity;
import com.brilavio.lubantuoke.ui.company_detail.BrandListActivity;
import com.brilavio.lubantuoke.ui.company_detail.CopyrightPledgeListActivity;
import com.brilavio.lubantuoke.ui.company_detail.CourtNoticeListActivity;
import com.brilavio.lubantuoke.ui.company_detail.CourtOpenNoticeListActivity;
import com.brilavio.lubantuoke.ui.company_detail.ICPListActivity;
import com.brilavio.lubantuoke.ui.company_detail.MoveablePledgeListActivity;
import com.brilavio.lubantuoke.ui.company_detail.PatentListActivity;
import com.brilavio.lubantuoke.ui.company_detail.ProductCopyrightListActivity;
import com.brilavio.lubantuoke.ui.company_detail.SearchCompanyDetailActivity;
import com.brilavio.lubantuoke.ui.company_detail.SetCaseInfoListActivity;
import com.brilavio.lubantuoke.ui.company_detail.StockPledgeListActivity;
import com.brilavio.lubantuoke.ui.company_detail.WechatListActivity;
import com.brilavio.lubantuoke.ui.company_detail.WeiboListActivity;

import app.api.StringHelper;
import app.common.ToastUtil;
import app.company.detail.listeners.DistrustPersonClickListener;
import app.company.detail.listeners.ExecutePersonClickListener;
import app.company.detail.listeners.FinanceListClickListener;
import app.company.detail.listeners.IllegalListClickListener;
import app.company.detail.listeners.LicenseListClickListener;
import app.company.detail.listeners.LimitHighPayClickListener;
import app.company.detail.listeners.OperationAbnormalClickListener;
import app.company.detail.listeners.PenaltyListClickListener;
import app.company.detail.listeners.StockFreezeClickListener;
import app.company.detail.listeners.TaxIllegalListClickListener;

/**
 * 企业详情结果：填入基本信息和每类记录的数量，并让每类记录的行打开它的列表页。
 */
public class SearchCompanyDetailCallback implements Api.Callback<CompanyDetailDO.CompanySaletraceV2p> {
    /**
     * Screen whose views, loadingDialog and saleTrace field this callback writes; its views must
     * be bound before a response arrives.
     */
    public final SearchCompanyDetailActivity activity;

    public SearchCompanyDetailCallback(SearchCompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int code, String msg) {
        // Dismissed before the toast, so the spinner closes whatever the message says.
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(CompanyDetailDO.CompanySaletraceV2p data) {
        SearchCompanyDetailActivity a = activity;
        a.loadingDialog.dismiss();
        // Stored before any rows are bound, since their click handlers read the company name and
        // province code from this field.
        a.saleTrace = data;

        a.titleText.setText(data.company_name);
        // Guards substring, which would throw on an empty name; with a null or empty name the
        // letter view keeps its previous text.
        if (!TextUtils.isEmpty(data.company_name)) {
            a.letterText.setText(data.company_name.substring(0, 1));
        }
        a.companyNameText.setText(data.company_name);
        a.companyStatus.setText(data.open_status);
        a.companyTypeTop.setText(data.company_type);
        a.companyDesc.setText(data.industry);
        a.companyPhone.setText(data.telephone);
        a.companyEmail.setText(data.email);
        a.companyRegAddress.setText(data.reg_address);
        a.legalPerson.setText(data.legal_person);
        a.taxCode.setText(data.tax_code);
        a.orgNo.setText(data.org_no);
        a.licenseNo.setText(data.license_no);
        // Amount and unit are joined without a space, e.g. 500 and 万元 give 500万元; a missing amount
        // shows nothing even when a unit is present.
        a.regMoney.setText(money(data.reg_money, data.reg_money_unit));
        a.realMoney.setText(money(data.real_money, data.real_money_unit));
        a.socialCreditCode.setText(data.socal_credit_code);
        a.regOrg.setText(data.reg_org);
        a.openTime.setText(data.open_time);
        a.startDate.setText(data.start_date);
        a.companyType.setText(data.company_type);
        a.administrative.setText(data.administrative);
        a.annualDate.setText(data.annual_date);
        a.companyOldName.setText(data.company_name_old);
        a.industry.setText(data.industry);
        a.scope.setText(data.scrope);

        // 各类记录：数量，点击打开对应列表
        bind(a.brandNum, data.brand, a.brandLayout, BrandListActivity.class);
        bind(a.patentNum, data.patent, a.patentLayout, PatentListActivity.class);
        // A null class means the row shows its count but gets no click listener from bind.
        bind(a.softwareNum, data.software_copyright, a.softwareLayout, null);
        bind(a.productNum, data.product_copyright, a.productLayout, ProductCopyrightListActivity.class);
        bind(a.icpNum, data.icp, a.icpLayout, ICPListActivity.class);
        bind(a.wechatNum, data.wechat, a.wechatLayout, WechatListActivity.class);
        bind(a.weiboNum, data.weibo, a.weiboLayout, WeiboListActivity.class);
        bind(a.appNum, data.app, a.appLayout, AppListActivity.class);
        bind(a.copyrightPledgeNum, data.copyright_pledge, a.copyrightPledgeLayout, CopyrightPledgeListActivity.class);
        bind(a.moveablePledgeNum, data.moveable_pledge, a.moveablePledgeLayout, MoveablePledgeListActivity.class);
        bind(a.stockPledgeNum, data.stock_pledge, a.stockPledgeLayout, StockPledgeListActivity.class);
        bind(a.auctionNum, data.auction, a.auctionLayout, AuctionListActivity.class);
        bind(a.courtNoticeNum, data.court_notice, a.courtNoticeLayout, CourtNoticeListActivity.class);
        bind(a.courtOpenNoticeNum, data.court_open_notice, a.courtOpenNoticeLayout, CourtOpenNoticeListActivity.class);
        bind(a.setCaseInfoNum, data.set_case_info, a.setCaseInfoLayout, SetCaseInfoListActivity.class);

        // These types use their own listener classes, which are given the data object directly
        // instead of reading saleTrace at click time.
        a.stockFreezeNum.setText(count(data.stock_freeze));
        a.stockFreezeLayout.setOnClickListener(new StockFreezeClickListener(a, data));
        a.distrustPersonNum.setText(count(data.distrust_person));
        a.distrustPersonLayout.setOnClickListener(new DistrustPersonClickListener(a, data));
        a.executePersonNum.setText(count(data.execute_person));
        a.executePersonLayout.setOnClickListener(new ExecutePersonClickListener(a, data));
        a.limitHighPayNum.setText(count(data.limit_high_pay));
        a.limitHighPayLayout.setOnClickListener(new LimitHighPayClickListener(a, data));
        a.illegalNum.setText(count(data.illegal));
        a.illegalLayout.setOnClickListener(new IllegalListClickListener(a, data));
        a.taxIllegalNum.setText(count(data.tax_illegal));
        a.taxIllegalLayout.setOnClickListener(new TaxIllegalListClickListener(a, data));
        a.operationAbnormalNum.setText(count(data.operation_abnormal));
        a.operationAbnormalLayout.setOnClickListener(new OperationAbnormalClickListener(a, data));
        a.penaltyNum.setText(count(data.penalty));
        a.penaltyLayout.setOnClickListener(new PenaltyListClickListener(a, data));
        a.financeNum.setText(count(data.finance));
        a.financeLayout.setOnClickListener(new FinanceListClickListener(a, data));
        a.licenseNum.setText(count(data.license));
        a.licenseLayout.setOnClickListener(new LicenseListClickListener(a, data));
    }

    /**
     * Shows the count; a row with a list screen opens it with the company name and its province
     * code (an int extra, as the list screens read it).
     */
    public final void bind(TextView numView, String num, View layout, final Class<?> listClass) {
        numView.setText(count(num));
        // Returning here leaves any listener the layout already had in place.
        if (listClass == null) {
            return;
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the row opens whatever company saleTrace holds then.
                CompanyDetailDO.CompanySaletraceV2p data = activity.saleTrace;
                // StringHelper.newSearchIntent receives the target class and puts the name under
                // extra_company_name.
                Intent intent = StringHelper.newSearchIntent(activity, listClass, "extra_company_name", data.company_name);
                intent.putExtra("extra_province_code", data.province_code);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Empty or null counts show as "0"; for example, null gives "0" and "12" stays "12".
     */
    public static String count(String num) {
        return TextUtils.isEmpty(num) ? "0" : num;
    }

    /**
     * Returns "" when the amount is empty, and the bare amount when only the unit is empty; for
     * example, "100" with a null unit gives "100".
     */
    public static String money(String amount, String unit) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        return TextUtils.isEmpty(unit) ? amount : amount + unit;
    }
}
