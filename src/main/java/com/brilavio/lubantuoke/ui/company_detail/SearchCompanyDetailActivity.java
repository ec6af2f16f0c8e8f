/*
 * Shows the detail page for one company. onCreate inflates the layout and looks up every header
 * text field. For each record category (licenses, finance, penalties, court and pledge records,
 * apps, social accounts, ICP, products, software, patents, brands) it also looks up a count text,
 * a row container and an icon, and stores them in public fields. It then reads the company name
 * and province code, both as strings, from the launching intent and issues one
 * Api.searchCompanyDetail request. Nothing in this class sets the text of those views; the
 * SearchCompanyDetailCallback receives this activity and through it these public fields. parseCode
 * turns a province string into an int.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CompanyDetailDO;

import app.api.StringHelper;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.feature.main.ui.companydetail.SearchCompanyDetailCallback;
import app.company.detail.listeners.SearchCompanyDetailCloseListener;

public class SearchCompanyDetailActivity extends AppCompatActivity {

    /**
     * Self-reference assigned in onCreate and null until then.
     */
    public SearchCompanyDetailActivity context;

    /**
     * companyName and provinceCode together identify the company in the detail request.
     * provinceCode is kept as a string here and passed on unparsed.
     */
    public String companyName;
    public String provinceCode;
    public TextLoadingDialog loadingDialog;
    public static final int FIRST_PAGE = 0;
    /**
     * Registration and profile text fields, each bound to its tv_ view in onCreate; no code in
     * this class writes their text.
     */
    public TextView companyOldName;
    public TextView scope;
    public TextView industry;
    public TextView annualDate;
    public TextView companyType;
    public TextView startDate;
    public TextView openTime;
    public TextView regOrg;
    public TextView socialCreditCode;
    public TextView realMoney;
    public TextView regMoney;
    public TextView licenseNo;
    public TextView orgNo;
    public TextView taxCode;
    public TextView administrative;
    public TextView legalPerson;
    public TextView companyRegAddress;
    public TextView companyEmail;
    public TextView companyPhone;
    public TextView companyDesc;
    /**
     * Top header fields, bound to tv_company_type_top, tv_company_status and tv_company_name.
     */
    public TextView companyTypeTop;
    public TextView companyStatus;
    public TextView companyNameText;
    /**
     * From here down to brandIcon, each category has three fields: an icon (iv_..._icon), a count
     * text (tv_..._num) and a row container (rl_...). onCreate assigns the categories in the
     * reverse of this declaration order.
     */
    public ImageView licenseIcon;
    public TextView licenseNum;
    public View licenseLayout;
    public TextView financeNum;
    public View financeLayout;
    public ImageView financeIcon;
    public TextView penaltyNum;
    public View penaltyLayout;
    public ImageView penaltyIcon;
    public TextView operationAbnormalNum;
    public View operationAbnormalLayout;
    public ImageView operationAbnormalIcon;
    public TextView taxIllegalNum;
    public View taxIllegalLayout;
    public ImageView taxIllegalIcon;
    public TextView illegalNum;
    public View illegalLayout;
    public ImageView illegalIcon;
    public TextView limitHighPayNum;
    public View limitHighPayLayout;
    public ImageView limitHighPayIcon;
    public TextView executePersonNum;
    public View executePersonLayout;
    public ImageView executePersonIcon;
    public TextView distrustPersonNum;
    public View distrustPersonLayout;
    public ImageView distrustPersonIcon;
    public TextView setCaseInfoNum;
    public View setCaseInfoLayout;
    public ImageView setCaseInfoIcon;
    public TextView courtOpenNoticeNum;
    public View courtOpenNoticeLayout;
    public ImageView courtOpenNoticeIcon;
    public TextView courtNoticeNum;
    public View courtNoticeLayout;
    public ImageView courtNoticeIcon;
    public TextView auctionNum;
    public View auctionLayout;
    public ImageView auctionIcon;
    public TextView stockFreezeNum;
    public View stockFreezeLayout;
    public ImageView stockFreezeIcon;
    public TextView stockPledgeNum;
    public View stockPledgeLayout;
    public ImageView stockPledgeIcon;
    public TextView moveablePledgeNum;
    public View moveablePledgeLayout;
    public ImageView moveablePledgeIcon;
    public TextView copyrightPledgeNum;
    public View copyrightPledgeLayout;
    public ImageView copyrightPledgeIcon;
    public TextView appNum;
    public View appLayout;
    public ImageView appIcon;
    public TextView weiboNum;
    public View weiboLayout;
    public ImageView weiboIcon;
    public TextView wechatNum;
    public View wechatLayout;
    public ImageView wechatIcon;
    public TextView icpNum;
    public View icpLayout;
    public ImageView icpIcon;
    public TextView productNum;
    public View productLayout;
    public ImageView productIcon;
    public TextView softwareNum;
    public View softwareLayout;
    public ImageView softwareIcon;
    public TextView patentNum;
    public View patentLayout;
    public ImageView patentIcon;
    public TextView brandNum;
    public View brandLayout;
    public ImageView brandIcon;
    /**
     * onCreate does not assign this field, so it starts as null.
     */
    public CompanyDetailDO.CompanySaletraceV2p saleTrace;
    /**
     * Bound to tv_title and tv_letter in onCreate.
     */
    public TextView titleText;
    public TextView letterText;

    /**
     * Back control bound to iv_back; its click handling is delegated to a listener that receives
     * this activity.
     */
    public View backButton;


    // 解析失败时返回 -1
    public final int parseCode(String province) {
        // Value returned whenever parsing fails.
        int provinceCode = -1;
        try {
            // Integer.parseInt throws NumberFormatException for null, empty, non-numeric or
            // out-of-range input. For example, "31" gives 31, while "abc" or "99999999999" leaves
            // the result at -1.
            provinceCode = Integer.parseInt(province);
        } catch (Exception e) {
            // The exception is only printed and not rethrown. Callers just see -1, which is also
            // what a valid "-1" input returns, so the two cases cannot be told apart.
            e.printStackTrace();
        }
        // Either the parsed value or the -1 default; this method never throws for bad input.
        return provinceCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        this.setContentView(R.layout.activity_search_company_detail);
        StatusBarHelper.setup(this);
        // Assigned before any listener or callback is created with this activity.
        context = this;

        // activity ui------------------------------------------------------
        loadingDialog = new TextLoadingDialog(this);

        // activity ui------------------------------------------------------
        backButton = findViewById(R.id.iv_back);
        // The back listener is built with this activity.
        backButton.setOnClickListener(new SearchCompanyDetailCloseListener(this));


        // Header and registration views are looked up one by one. Each id must exist in
        // activity_search_company_detail, or the matching field is null and a later setText on it
        // fails.
        titleText = (TextView) findViewById(R.id.tv_title);
        letterText = (TextView) findViewById(R.id.tv_letter);
        companyNameText = (TextView) findViewById(R.id.tv_company_name);
        companyStatus = (TextView) findViewById(R.id.tv_company_status);
        companyTypeTop = (TextView) findViewById(R.id.tv_company_type_top);
        companyDesc = (TextView) findViewById(R.id.tv_company_desc);
        companyPhone = (TextView) findViewById(R.id.tv_company_phone);
        companyEmail = (TextView) findViewById(R.id.tv_company_email);
        companyRegAddress = (TextView) findViewById(R.id.tv_company_reg_address);
        legalPerson = (TextView) findViewById(R.id.tv_legal_person);
        taxCode = (TextView) findViewById(R.id.tv_tax_code);
        orgNo = (TextView) findViewById(R.id.tv_org_no);
        licenseNo = (TextView) findViewById(R.id.tv_license_no);
        regMoney = (TextView) findViewById(R.id.tv_reg_money);
        realMoney = (TextView) findViewById(R.id.tv_real_money);
        socialCreditCode = (TextView) findViewById(R.id.tv_socal_credit_code);
        regOrg = (TextView) findViewById(R.id.tv_reg_org);
        openTime = (TextView) findViewById(R.id.tv_open_time);
        startDate = (TextView) findViewById(R.id.tv_start_date);
        companyType = (TextView) findViewById(R.id.tv_company_type);
        administrative = (TextView) findViewById(R.id.tv_administrative);
        annualDate = (TextView) findViewById(R.id.tv_annual_date);
        companyOldName = (TextView) findViewById(R.id.tv_company_old_name);
        industry = (TextView) findViewById(R.id.tv_industry);
        scope = (TextView) findViewById(R.id.tv_scrope);

        // Each category block looks up four views: the row container, the icon, a title text held
        // only in a local, and the count text. The same pattern repeats for every category that
        // follows.
        brandLayout = (View) findViewById(R.id.rl_brand);
        brandIcon = (ImageView) findViewById(R.id.iv_brand_icon);
        TextView tvBrand = (TextView) findViewById(R.id.tv_brand);
        brandNum = (TextView) findViewById(R.id.tv_brand_num);

        patentLayout = (View) findViewById(R.id.rl_patent);
        patentIcon = (ImageView) findViewById(R.id.iv_patent_icon);
        TextView tvPatent = (TextView) findViewById(R.id.tv_patent);
        patentNum = (TextView) findViewById(R.id.tv_patent_num);

        softwareLayout = (View) findViewById(R.id.rl_software);
        softwareIcon = (ImageView) findViewById(R.id.iv_software_icon);
        TextView tvSoftware = (TextView) findViewById(R.id.tv_software);
        softwareNum = (TextView) findViewById(R.id.tv_software_num);

        productLayout = (View) findViewById(R.id.rl_product);
        productIcon = (ImageView) findViewById(R.id.iv_product_icon);
        TextView tvProduct = (TextView) findViewById(R.id.tv_product);
        productNum = (TextView) findViewById(R.id.tv_product_num);

        // The online presence categories come next: ICP, WeChat, Weibo and apps, each with the
        // same rl_/iv_/tv_ id scheme.
        icpLayout = (View) findViewById(R.id.rl_icp);
        icpIcon = (ImageView) findViewById(R.id.iv_icp_icon);
        TextView tvIcp = (TextView) findViewById(R.id.tv_icp);
        icpNum = (TextView) findViewById(R.id.tv_icp_num);

        wechatLayout = (View) findViewById(R.id.rl_wechat);
        wechatIcon = (ImageView) findViewById(R.id.iv_wechat_icon);
        TextView tvWechat = (TextView) findViewById(R.id.tv_wechat);
        wechatNum = (TextView) findViewById(R.id.tv_wechat_num);

        weiboLayout = (View) findViewById(R.id.rl_weibo);
        weiboIcon = (ImageView) findViewById(R.id.iv_weibo_icon);
        TextView tvWeibo = (TextView) findViewById(R.id.tv_weibo);
        weiboNum = (TextView) findViewById(R.id.tv_weibo_num);

        appLayout = (View) findViewById(R.id.rl_app);
        appIcon = (ImageView) findViewById(R.id.iv_app_icon);
        TextView tvApp = (TextView) findViewById(R.id.tv_app);
        appNum = (TextView) findViewById(R.id.tv_app_num);

        copyrightPledgeLayout = (View) findViewById(R.id.rl_copyright_pledge);
        copyrightPledgeIcon = (ImageView) findViewById(R.id.iv_copyright_pledge_icon);
        TextView tvCopyrightPledge = (TextView) findViewById(R.id.tv_copyright_pledge);
        copyrightPledgeNum = (TextView) findViewById(R.id.tv_copyright_pledge_num);

        moveablePledgeLayout = (View) findViewById(R.id.rl_moveable_pledge);
        moveablePledgeIcon = (ImageView) findViewById(R.id.iv_moveable_pledge_icon);
        TextView tvMoveablePledge = (TextView) findViewById(R.id.tv_moveable_pledge);
        moveablePledgeNum = (TextView) findViewById(R.id.tv_moveable_pledge_num);

        stockPledgeLayout = (View) findViewById(R.id.rl_stock_pledge);
        stockPledgeIcon = (ImageView) findViewById(R.id.iv_stock_pledge_icon);
        TextView tvStockPledge = (TextView) findViewById(R.id.tv_stock_pledge);
        stockPledgeNum = (TextView) findViewById(R.id.tv_stock_pledge_num);

        stockFreezeLayout = (View) findViewById(R.id.rl_stock_freeze);
        stockFreezeIcon = (ImageView) findViewById(R.id.iv_stock_freeze_icon);
        TextView tvStockFreeze = (TextView) findViewById(R.id.tv_stock_freeze);
        stockFreezeNum = (TextView) findViewById(R.id.tv_stock_freeze_num);

        // The auction and court categories follow, including court notices, court session notices
        // and case filing records.
        auctionLayout = (View) findViewById(R.id.rl_auction);
        auctionIcon = (ImageView) findViewById(R.id.iv_auction_icon);
        TextView tvAuction = (TextView) findViewById(R.id.tv_auction);
        auctionNum = (TextView) findViewById(R.id.tv_auction_num);

        courtNoticeLayout = (View) findViewById(R.id.rl_court_notice);
        courtNoticeIcon = (ImageView) findViewById(R.id.iv_court_notice_icon);
        TextView tvCourtNotice = (TextView) findViewById(R.id.tv_court_notice);
        courtNoticeNum = (TextView) findViewById(R.id.tv_court_notice_num);

        courtOpenNoticeLayout = (View) findViewById(R.id.rl_court_open_notice);
        courtOpenNoticeIcon = (ImageView) findViewById(R.id.iv_court_open_notice_icon);
        TextView tvCourtOpenNotice = (TextView) findViewById(R.id.tv_court_open_notice);
        courtOpenNoticeNum = (TextView) findViewById(R.id.tv_court_open_notice_num);

        setCaseInfoLayout = (View) findViewById(R.id.rl_set_case_info);
        setCaseInfoIcon = (ImageView) findViewById(R.id.iv_set_case_info_icon);
        TextView tvSetCaseInfo = (TextView) findViewById(R.id.tv_set_case_info);
        setCaseInfoNum = (TextView) findViewById(R.id.tv_set_case_info_num);

        // The enforcement categories follow, then the illegal, tax illegal, operation abnormal,
        // penalty and finance categories.
        distrustPersonLayout = (View) findViewById(R.id.rl_distrust_person);
        distrustPersonIcon = (ImageView) findViewById(R.id.iv_distrust_person_icon);
        TextView tvDistrustPerson = (TextView) findViewById(R.id.tv_distrust_person);
        distrustPersonNum = (TextView) findViewById(R.id.tv_distrust_person_num);

        executePersonLayout = (View) findViewById(R.id.rl_execute_person);
        executePersonIcon = (ImageView) findViewById(R.id.iv_execute_person_icon);
        TextView tvExecutePerson = (TextView) findViewById(R.id.tv_execute_person);
        executePersonNum = (TextView) findViewById(R.id.tv_execute_person_num);

        limitHighPayLayout = (View) findViewById(R.id.rl_limit_high_pay);
        limitHighPayIcon = (ImageView) findViewById(R.id.iv_limit_high_pay_icon);
        TextView tvLimitHighPay = (TextView) findViewById(R.id.tv_limit_high_pay);
        limitHighPayNum = (TextView) findViewById(R.id.tv_limit_high_pay_num);

        illegalLayout = (View) findViewById(R.id.rl_illegal);
        illegalIcon = (ImageView) findViewById(R.id.iv_illegal_icon);
        TextView tvIllegal = (TextView) findViewById(R.id.tv_illegal);
        illegalNum = (TextView) findViewById(R.id.tv_illegal_num);

        taxIllegalLayout = (View) findViewById(R.id.rl_tax_illegal);
        taxIllegalIcon = (ImageView) findViewById(R.id.iv_tax_illegal_icon);
        TextView tvTaxIllegal = (TextView) findViewById(R.id.tv_tax_illegal);
        taxIllegalNum = (TextView) findViewById(R.id.tv_tax_illegal_num);

        operationAbnormalLayout = (View) findViewById(R.id.rl_operation_abnormal);
        operationAbnormalIcon = (ImageView) findViewById(R.id.iv_operation_abnormal_icon);
        TextView tvOperationAbnormal = (TextView) findViewById(R.id.tv_operation_abnormal);
        operationAbnormalNum = (TextView) findViewById(R.id.tv_operation_abnormal_num);

        penaltyLayout = (View) findViewById(R.id.rl_penalty);
        penaltyIcon = (ImageView) findViewById(R.id.iv_penalty_icon);
        TextView tvPenalty = (TextView) findViewById(R.id.tv_penalty);
        penaltyNum = (TextView) findViewById(R.id.tv_penalty_num);

        financeLayout = (View) findViewById(R.id.rl_finance);
        financeIcon = (ImageView) findViewById(R.id.iv_finance_icon);
        TextView tvFinance = (TextView) findViewById(R.id.tv_finance);
        financeNum = (TextView) findViewById(R.id.tv_finance_num);

        // License is looked up last, although its fields are declared first.
        licenseLayout = (View) findViewById(R.id.rl_license);
        licenseIcon = (ImageView) findViewById(R.id.iv_license_icon);
        TextView tvLicense = (TextView) findViewById(R.id.tv_license);
        licenseNum = (TextView) findViewById(R.id.tv_license_num);


        // 传入的数据----------------------------------------------
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and that null is passed straight
        // into the request.
        companyName = intent.getStringExtra("extra_company_name");
        // Read as a string. If the sender stored an int under this key, getStringExtra returns
        // null rather than converting it.
        provinceCode = intent.getStringExtra("extra_province_code");

        // Runs after every view lookup, so all public view fields are assigned before the request
        // starts and before its callback can run. loadingDialog is created earlier for the same
        // reason.
        Api api = StringHelper.showDialogAndCreateApi(loadingDialog);
        // A single request with no paging; how the result is handled lies in
        // SearchCompanyDetailCallback, which is given this activity.
        api.searchCompanyDetail(companyName,provinceCode,new SearchCompanyDetailCallback(this));

    }
}
