/*
 * Hosts the company search filter screen: it collects filter choices into one FilterParamJsonDO
 * and either opens a result screen or shows a membership prompt. onCreate binds every widget and
 * creates each side-panel fragment once. It seeds the region from the cached province, city and
 * county, gives each fragment and select view a listener holding this activity, and requests the
 * search parameters behind a loading dialog. onClick then drives everything else: reset clears the
 * filters, each selector row swaps its fragment into the right-hand drawer, and confirm checks the
 * region, writes the keyword by match mode, and serializes the filters to JSON for
 * CompanySearchResultActivity.
 */
package com.brilavio.lubantuoke.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.CityDO;
import com.brilavio.lubantuoke.api.CountyDO;
import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.api.FilterParamsDO;
import com.brilavio.lubantuoke.api.ProvinceDO;
import com.brilavio.lubantuoke.ui.fragment.SelectCityFragment;
import com.brilavio.lubantuoke.ui.fragment.SelectCompanyTypeFragment;
import com.brilavio.lubantuoke.ui.fragment.SelectFinanceFragment;
import com.brilavio.lubantuoke.ui.fragment.SelectLicenseFragment;
import com.brilavio.lubantuoke.ui.fragment.SelectOpenDateFragment;
import com.brilavio.lubantuoke.ui.fragment.SelectRealMoneyFragment;
import com.brilavio.lubantuoke.ui.fragment.SelectRegMoneyFragment;
import com.brilavio.lubantuoke.ui.widget.MoreSelectView;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

import app.ui.callback.OnlyCompanyNameCheckListener;
import app.ui.callback.CompanyCheckChangeListener;
import app.ui.callback.CompanyCitySelectListener;
import app.ui.callback.CompanyContactSelectListener;
import app.ui.callback.CompanyFinanceListener;
import app.ui.callback.CompanyIcpFilterListener;
import app.ui.callback.CompanyLicenseSelectListener;
import app.ui.callback.CompanyOpenDateListener;
import app.ui.callback.CompanyPatentFilterListener;
import app.ui.callback.CompanyRealMoneyListener;
import app.ui.callback.CompanySearchBrandListener;
import app.ui.callback.CompanySearchCallback;
import app.ui.callback.CompanySearchInsuredListener;
import app.ui.callback.CompanySearchOpenStatusListener;
import app.ui.callback.CompanyTypeSelectListener;
import app.ui.callback.ProductCopyrightListener;
import app.ui.callback.RegMoneySelectListener;
import app.ui.callback.SocialAppSelectListener;
import app.ui.callback.SoftwareCopyrightListener;
import app.ui.callback.WebSocialSelectListener;
import app.ui.callback.WechatSelectListener;
import app.ui.callback.WeiboSelectListener;
import app.helper.UserUtils;
import app.common.ToastUtil;
import app.cache.SerialCache;
import app.api.StringHelper;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import app.common.util.ThreadUtil2;
import lib.common.base.widget.dialog.MessageDialog;
import lib.kit.user.track.event.AppLogger;
import app.ui.dialog.TextLoadingDialog;

import java.util.ArrayList;

/**
 * 企业拓客
 */
public class CompanySearchActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Self reference set in onCreate, used inside the anonymous dialog listeners, where this would
     * mean the listener instead of the activity.
     */
    public CompanySearchActivity activity;

    public ImageView backButton;
    public View resetButton;
    public View confirmButton;
    /**
     * Locked closed in onCreate, so the drawer never opens by a swipe, only through the openDrawer
     * calls posted from onClick.
     */
    public DrawerLayout drawerLayout;
    public FrameLayout slideRightLayout;

    /**
     * 地区选择
     */
    public TextView selectCityView;
    public CheckBox onlyCompanyNameCheckBox;
    /**
     * Only onCreate assigns this here, from the checkbox's initial state; its value at confirm
     * time depends on what the check listener, which receives this activity, does. The confirm
     * branch reads it together with onlyScope to choose the match mode.
     */
    public boolean onlyCompanyName;
    public CheckBox onlyScopeCheckBox;
    /**
     * Paired with onlyCompanyName; seeded in onCreate from the checkbox and read only in the
     * confirm branch.
     */
    public boolean onlyScope;
    public EditText keywordInput;

    /**
     * Each selector fragment is created once in onCreate and reused every time its row is tapped,
     * so a panel keeps its instance and listener across openings.
     */
    public SelectCompanyTypeFragment companyTypeFragment;
    public TextView companyTypeView;
    public SelectRegMoneyFragment regMoneyFragment;
    public TextView regMoneyView;
    public SelectRealMoneyFragment realMoneyFragment;
    public TextView realMoneyView;
    public SelectOpenDateFragment openDateFragment;
    public TextView openDateView;
    public SelectFinanceFragment financeFragment;
    public TextView financeView;
    public SelectLicenseFragment licenseFragment;
    public TextView licenseView;

    public MoreSelectView contactSelectView;
    public MoreSelectView openStatusSelectView;
    public MoreSelectView insuredSelectView;
    public SingleSelectView brandSelectView;

    public SingleSelectView patentSelectView;
    public SingleSelectView softwareCopyrightView;
    public SingleSelectView productCopyrightView;
    public SingleSelectView icpSelectView;

    public SingleSelectView webSelectView;
    public SingleSelectView wechatSelectView;
    public SingleSelectView weiboSelectView;
    public SingleSelectView appSelectView;
    public SelectCityFragment cityFragment;
    public FilterParamsDO filterParamsDO;
    /**
     * The request being built: onCreate fills its city part, the listeners given this activity can
     * change it, reset calls its reset method, and confirm serializes it to JSON.
     */
    public FilterParamJsonDO filterParamJsonDO;
    /**
     * Loading dialog handed to StringHelper.showDialogAndCreateApi when the search parameters are
     * requested at the end of onCreate.
     */
    public TextLoadingDialog presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search);
        StatusBarHelper.setup(this);
        activity = this;
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        resetButton = findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        drawerLayout = findViewById(R.id.layout_drawer);
        // LOCK_MODE_LOCKED_CLOSED blocks the user's drag gestures but still lets openDrawer work,
        // so each panel opens only from its selector row.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        slideRightLayout = findViewById(R.id.layout_slide_right);

        selectCityView = findViewById(R.id.tv_select_city);
        selectCityView.setOnClickListener(this);
        onlyCompanyNameCheckBox = findViewById(R.id.checkbox_only_company_name);
        onlyCompanyName = onlyCompanyNameCheckBox.isChecked();
        onlyCompanyNameCheckBox.setOnCheckedChangeListener(new OnlyCompanyNameCheckListener(this));
        onlyScopeCheckBox = findViewById(R.id.checkbox_only_scrope);
        onlyScope = onlyScopeCheckBox.isChecked();
        onlyScopeCheckBox.setOnCheckedChangeListener(new CompanyCheckChangeListener(this));
        keywordInput = findViewById(R.id.et_company_keyword);

        companyTypeView = findViewById(R.id.tv_select_company_type);
        companyTypeView.setOnClickListener(this);
        regMoneyView = findViewById(R.id.tv_select_reg_money);
        regMoneyView.setOnClickListener(this);
        realMoneyView = findViewById(R.id.tv_select_real_money);
        realMoneyView.setOnClickListener(this);
        openDateView = findViewById(R.id.tv_select_open_date);
        openDateView.setOnClickListener(this);

        financeView = findViewById(R.id.tv_select_finance);
        financeView.setOnClickListener(this);
        licenseView = findViewById(R.id.tv_select_license);
        licenseView.setOnClickListener(this);

        contactSelectView = findViewById(R.id.moreSelectView_contact);
        openStatusSelectView = findViewById(R.id.moreSelectView_open_status);
        insuredSelectView = findViewById(R.id.moreSelectView_insured);
        brandSelectView = findViewById(R.id.sigleSelectView_brand);
        patentSelectView = findViewById(R.id.sigleSelectView_patent);
        softwareCopyrightView = findViewById(R.id.sigleSelectView_software_copyright);
        productCopyrightView = findViewById(R.id.sigleSelectView_product_copyright);
        icpSelectView = findViewById(R.id.sigleSelectView_icp);
        webSelectView = findViewById(R.id.sigleSelectView_web);
        wechatSelectView = findViewById(R.id.sigleSelectView_wechat);
        weiboSelectView = findViewById(R.id.sigleSelectView_weibo);
        appSelectView = findViewById(R.id.sigleSelectView_app);

        presenter = new TextLoadingDialog(this);
        filterParamJsonDO = new FilterParamJsonDO();
        cityFragment = new SelectCityFragment();
        // The city panel reports choices through this listener; every other fragment gets its
        // listener further down, before any click can open it.
        cityFragment.selectListener = new CompanyCitySelectListener(this);
        // 进入此页面后，设置选择城市
        SerialCache cache = SerialCache.SerialCacheHolder.instance;
        ProvinceDO provinceDO = (ProvinceDO) cache.get("provinceDO");
        CityDO cityDO = (CityDO) cache.get("cityDO");
        CountyDO countyDO = (CountyDO) cache.get("countyDO");
        StringBuilder sb = new StringBuilder();
        if (provinceDO != null) {
            sb.append(provinceDO.province);
        }
        if (cityDO != null) {
            sb.append(" > ").append(cityDO.city);
        }
        if (countyDO != null) {
            sb.append(" > ").append(countyDO.county);
        }
        Logger.log("setOnSelectResultListener:" + sb);
        selectCityView.setText(sb);
        // The city object is always created here, even when nothing is cached, so the confirm
        // branch's null check passes and its province_code check decides whether a region counts
        // as chosen.
        filterParamJsonDO.city = new FilterParamJsonDO.City();
        if (provinceDO != null) {
            FilterParamJsonDO.City city = filterParamJsonDO.city;
            // province_code is copied as is, while the city and county codes below go through
            // String.valueOf to fill the string fields.
            city.province_code = provinceDO.province_code;
            city.province = provinceDO.province;
        }
        if (cityDO != null) {
            FilterParamJsonDO.City city = filterParamJsonDO.city;
            city.city = cityDO.city;
            city.city_code = String.valueOf(cityDO.city_code);
        }
        if (countyDO != null) {
            FilterParamJsonDO.City city = filterParamJsonDO.city;
            city.county = countyDO.county;
            city.county_code = String.valueOf(countyDO.county_code);
        }

        companyTypeFragment = new SelectCompanyTypeFragment();
        companyTypeFragment.onSelectResultListener = new CompanyTypeSelectListener(this);
        regMoneyFragment = new SelectRegMoneyFragment();
        regMoneyFragment.onSelectResultListener = new RegMoneySelectListener(this);
        realMoneyFragment = new SelectRealMoneyFragment();
        realMoneyFragment.onSelectResultListener = new CompanyRealMoneyListener(this);
        openDateFragment = new SelectOpenDateFragment();
        openDateFragment.listener = new CompanyOpenDateListener(this);
        financeFragment = new SelectFinanceFragment();
        financeFragment.onSelectResultListener = new CompanyFinanceListener(this);
        licenseFragment = new SelectLicenseFragment();
        licenseFragment.onSelectResultListener = new CompanyLicenseSelectListener(this);

        // The multi-select and single-select views report through listeners that hold this
        // activity; the activity itself never reads their values in onClick, only clears them on
        // reset.
        contactSelectView.setOnSelectListener(new CompanyContactSelectListener(this));
        openStatusSelectView.setOnSelectListener(new CompanySearchOpenStatusListener(this));
        insuredSelectView.setOnSelectListener(new CompanySearchInsuredListener(this));
        brandSelectView.setOnSelectListener(new CompanySearchBrandListener(this));
        patentSelectView.setOnSelectListener(new CompanyPatentFilterListener(this));
        icpSelectView.setOnSelectListener(new CompanyIcpFilterListener(this));

        softwareCopyrightView.setOnSelectListener(new SoftwareCopyrightListener(this));
        productCopyrightView.setOnSelectListener(new ProductCopyrightListener(this));
        appSelectView.setOnSelectListener(new SocialAppSelectListener(this));
        webSelectView.setOnSelectListener(new WebSocialSelectListener(this));
        wechatSelectView.setOnSelectListener(new WechatSelectListener(this));
        weiboSelectView.setOnSelectListener(new WeiboSelectListener(this));
        // 获取企业搜索参数
        StringHelper.showDialogAndCreateApi(presenter).fetchConpanySearchParam(new CompanySearchCallback(this));
        AppLogger.log("企业拓客新版本");
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; every id handled here had this activity set as its
        // click listener in onCreate.
        if (R.id.iv_back == view.getId()) {
            finish();
        } else if (R.id.btn_reset == view.getId()) {
            // 重置筛选条件
            filterParamJsonDO.reset();
            selectCityView.setText("选择");
            keywordInput.setText("");
            companyTypeView.setText("选择");
            regMoneyView.setText("选择");
            realMoneyView.setText("选择");
            openDateView.setText("选择");
            contactSelectView.clear();
            openStatusSelectView.clear();
            insuredSelectView.clear();
            brandSelectView.clear();
            patentSelectView.clear();
            productCopyrightView.clear();
            softwareCopyrightView.clear();
            icpSelectView.clear();
            weiboSelectView.clear();
            webSelectView.clear();
            wechatSelectView.clear();
            appSelectView.clear();
            licenseView.setText("选择");
            financeView.setText("选择");
        } else if (R.id.btn_confirm == view.getId()) {
            // 点击确定，开始校验并开始搜索
            StringBuilder builder = new StringBuilder();
            FilterParamJsonDO.City city = filterParamJsonDO.city;
            // A region counts as chosen once a province code is set, so a cached province alone
            // passes this check; a missing city is handled later by the VIP check.
            if (city == null || city.province_code == null) {
                ToastUtil.showToast("请选择地区");
                return;
            }
            // Read once and used both for the keyword filter and for the description string built
            // below.
            String keyword = keywordInput.getText().toString();
            // Only the current match mode's keyword goes out; an earlier mode's is dropped.
            filterParamJsonDO.company_keyword = null;
            filterParamJsonDO.company_name = null;
            filterParamJsonDO.company_scope = null;
            // 同时勾选或都不勾选公司名称和经营范围 --> 关键词匹配
            if ((onlyCompanyName && onlyScope) || (!onlyCompanyName && !onlyScope)) {
                // An empty keyword leaves all three keyword fields null, but the mode toast still
                // shows.
                if (!TextUtils.isEmpty(keyword)) {
                    FilterParamJsonDO.CompanyKeyword bean = new FilterParamJsonDO.CompanyKeyword();
                    bean.list = new ArrayList<>();
                    bean.list.add(keyword);
                    filterParamJsonDO.company_keyword = bean;
                }
                ToastUtil.showToast("关键词匹配");
            } else if (onlyCompanyName && !onlyScope) {
                if (!TextUtils.isEmpty(keyword)) {
                    FilterParamJsonDO.CompanyName bean = new FilterParamJsonDO.CompanyName();
                    bean.list = new ArrayList<>();
                    bean.list.add(keyword);
                    filterParamJsonDO.company_name = bean;
                }
                ToastUtil.showToast("公司名称匹配");
            } else if (!onlyCompanyName && onlyScope) {
                if (!TextUtils.isEmpty(keyword)) {
                    FilterParamJsonDO.CompanyScope bean = new FilterParamJsonDO.CompanyScope();
                    bean.list = new ArrayList<>();
                    bean.list.add(keyword);
                    filterParamJsonDO.company_scope = bean;
                }
                ToastUtil.showToast("经营范围匹配");
            }

            // Builds the description shown with the results, with no separator between the region
            // parts. For example, province "A", city "B", no county and keyword "k" give "AB-k";
            // without a keyword it is just "AB".
            if (filterParamJsonDO.city != null) {
                if (!TextUtils.isEmpty(filterParamJsonDO.city.province)) {
                    builder.append(filterParamJsonDO.city.province);
                }
                if (!TextUtils.isEmpty(filterParamJsonDO.city.city)) {
                    builder.append(filterParamJsonDO.city.city);
                }
                if (!TextUtils.isEmpty(filterParamJsonDO.city.county)) {
                    builder.append(filterParamJsonDO.city.county);
                }
                if (!TextUtils.isEmpty(keyword)) {
                    builder.append("-").append(keyword);
                }
            }
            // Serialized only after the keyword fields are settled, so the JSON holds just the
            // current mode's keyword; fastjson leaves null fields out by default, so the cleared
            // ones do not appear at all.
            String json = JSON.toJSONString(filterParamJsonDO);
            AppLogger.log("企业拓客：" + json);

            /**
             * 非vip用户必须选择城市才能搜索
             * vip用户可以进行全国搜索
             */
            if (UserUtils.isVip()) {
                // Same launch as the non-VIP path below: the JSON goes under extra_json and the
                // description under extra_desc.
                String desc = builder.toString();
                Intent intent = new Intent(this, CompanySearchResultActivity.class);
                intent.putExtra("extra_json", json);
                intent.putExtra("extra_desc", desc);
                startActivity(intent);
            } else {
                // city is non-null here because the earlier check returned otherwise; a non-empty
                // city_code is what lets a non-VIP search proceed.
                String json_city_code = filterParamJsonDO.city.city_code;
                if (!TextUtils.isEmpty(json_city_code)) {
                    // 已选择城市，可以搜索
                    String desc = builder.toString();
                    Intent intent = new Intent(this, CompanySearchResultActivity.class);
                    intent.putExtra("extra_json", json);
                    intent.putExtra("extra_desc", desc);
                    startActivity(intent);
                } else {
                    // 未选择城市，弹窗提示选择城市或开通会员
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.title = "会员提示";
                    String msg =
                            "非会员用户只能通过【城市】进行搜索，请选择城市后再搜索! 会员用户才能使用全国搜索！";
                    dialog.message = msg;
                    DialogInterface.OnClickListener selectCityListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // performClick runs the tv_select_city branch of this same onClick,
                            // swapping in the city panel and opening the drawer.
                            selectCityView.performClick();
                        }
                    };
                    dialog.positiveText = "选择城市";
                    dialog.positiveListener = selectCityListener;
                    DialogInterface.OnClickListener openVipListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Uses the saved activity reference, since this here would be the
                            // anonymous listener.
                            VipCenterActivity.start(activity);
                        }
                    };
                    dialog.negativeText = "开通会员";
                    dialog.negativeListener = openVipListener;
                    dialog.show();
                }
            }
        } else if (R.id.tv_select_city == view.getId()) {
            // Any panel already under TAG_SLIDE_RIGHT is removed before the chosen one is added
            // into layout_slide_right, so the drawer holds one panel at a time. Every selector
            // branch below follows this same three-step pattern.
            ToastUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            ToastUtil.addFragment(getSupportFragmentManager(), cityFragment, "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            // Opening is posted 100 ms later instead of done at once, so it runs after this click
            // handler has returned and the fragment swap has been queued.
            ThreadUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_company_type == view.getId()) {
            // Same swap-then-open pattern, showing the company type panel created in onCreate.
            ToastUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            ToastUtil.addFragment(getSupportFragmentManager(), companyTypeFragment, "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            ThreadUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_reg_money == view.getId()) {
            // Same pattern with the registered capital panel; its listener receives this activity.
            ToastUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            ToastUtil.addFragment(getSupportFragmentManager(), regMoneyFragment, "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            ThreadUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_real_money == view.getId()) {
            // Same pattern with the paid-in capital panel.
            ToastUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            ToastUtil.addFragment(getSupportFragmentManager(), realMoneyFragment, "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            ThreadUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_open_date == view.getId()) {
            // Same pattern with the open date panel, whose listener field is named listener rather
            // than onSelectResultListener.
            ToastUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            ToastUtil.addFragment(getSupportFragmentManager(), openDateFragment, "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            ThreadUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_finance == view.getId()) {
            // Same pattern with the finance panel.
            ToastUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            ToastUtil.addFragment(getSupportFragmentManager(), financeFragment, "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            ThreadUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_license == view.getId()) {
            // Same pattern with the license panel; after this branch, unmatched ids fall through
            // and nothing happens.
            ToastUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            ToastUtil.addFragment(getSupportFragmentManager(), licenseFragment, "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            ThreadUtil2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        }

    }


}
