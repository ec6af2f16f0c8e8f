/*
 * Searches companies by keyword, legal-person name or mobile number, chosen through three tabs,
 * and lists the results in a refreshable list where rows can be selected. The tab handler in
 * onClick sets searchType. The static search method reads searchType to pick one of three Api
 * calls, each with its own result callback and the shared page field. Name and mobile searches are
 * VIP-only and otherwise open VipDialog. The confirm, editor, load-more, refresh, text-watch,
 * select-all and menu listeners are separate classes that are given this activity and work through
 * its public fields. onCreate binds every view before it picks the initial tab, because
 * performClick runs onClick, which touches those views.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CompanyBaseDO;
import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.company_detail.SearchCompanyDetailActivity;

import app.ui.callback.FindActionListener;
import app.ui.callback.FindSearchResultCallbackB;
import app.ui.callback.FindSearchResultCallback;
import app.ui.callback.FindConfirmClickListener;
import app.ui.callback.FindEditorActionListener;
import app.ui.callback.FindSearchResultCallbackC;
import app.ui.callback.FindRefreshClickListener;
import app.ui.callback.FindRefreshListener;
import app.ui.callback.FindSearchTextWatcher;
import app.ui.callback.FindSelectAllListener;
import app.company.dialog.MenuDialog;
import app.company.dialog.VipDialog;
import app.helper.UserUtils;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import lib.kit.user.track.event.AppLogger;
import app.api.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class FindActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView confirmText;
    public EditText searchInput;
    public View companyLayout;
    public TextView companyText;
    public View companyIndicator;
    public View bossLayout;
    public TextView bossText;
    public View bossIndicator;
    public View mobileLayout;
    public TextView mobileText;
    public View mobileIndicator;
    /**
     * Holds one of "search_type_company", "search_type_boss" or "search_type_mobile". Any other
     * value, including null when the intent has no extra, makes search() dismiss its dialog and do
     * nothing.
     */
    public String searchType;
    public TextLoadingDialog loadingDialog;
    public TextView totalSizeText;
    public RefreshNewRecyclerView refreshRecyclerView;

    public ListAdapter adapter;
    /**
     * Passed as-is to whichever Api call search() makes; search() only reads it.
     */
    public int page = defaultPage;
    public FindActivity activity;
    public View menuLayout;
    public Button menuButton;
    public CheckBox selectAllBox;

    public static final int defaultPage = 0;

    /**
     * Static and given the activity explicitly, so the listener classes can start a search.
     * isLoadMore is only forwarded to the result callback. TextUtils.isEmpty rejects "" but
     * accepts whitespace, so a keyword of " " is still sent.
     */
    public static void search(FindActivity activity, boolean isLoadMore) {
        String keyword = activity.searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入关键字");
            return;
        }
        // Shown before the branch is chosen. Every branch that does not start a request (non-VIP,
        // unknown type) dismisses it again, and only the request-starting branches leave it
        // showing.
        activity.loadingDialog.show();
        AppLogger.log("找老板：" + activity.searchInput.getText().toString());
        if ("search_type_company".equals(activity.searchType)) {
            // The company search sends a JSON filter: a FilterParamJsonDO whose
            // company_keyword.list holds just this keyword, serialized with fastjson. The other
            // filter fields keep their defaults.
            FilterParamJsonDO fpjdo = new FilterParamJsonDO();
            fpjdo.company_keyword = new FilterParamJsonDO.CompanyKeyword();
            fpjdo.company_keyword.list = new ArrayList<>();
            fpjdo.company_keyword.list.add(keyword);
            String dsl = JSON.toJSONString(fpjdo);
            Api api = new Api();
            FindSearchResultCallback callback = new FindSearchResultCallback(activity, isLoadMore);
            api.searchESCompanyBase(dsl, activity.page, callback);
        } else if ("search_type_boss".equals(activity.searchType)) {
            // The VIP check happens after the loading dialog is already showing, so the dialog has
            // to be dismissed here before VipDialog opens.
            if (!UserUtils.isVip()) {
                ToastUtil.showToast("此功能属于会员权益，请开通会员后使用");
                activity.loadingDialog.dismiss();
                VipDialog dlg = new VipDialog(activity.activity);
                dlg.show();
                return;
            }
            Api api = new Api();
            FindSearchResultCallbackB callback = new FindSearchResultCallbackB(activity, isLoadMore);
            api.searchESCompanyBaseByLegalPerson(keyword, activity.page, callback);
        } else if ("search_type_mobile".equals(activity.searchType)) {
            if (!UserUtils.isVip()) {
                ToastUtil.showToast("此功能属于会员权益，请开通会员后使用");
                activity.loadingDialog.dismiss();
                VipDialog dlg = new VipDialog(activity.activity);
                dlg.show();
                return;
            }
            Api api = new Api();
            FindSearchResultCallbackC callback = new FindSearchResultCallbackC(activity, isLoadMore);
            api.searchESCompanyBaseByMobilePhone(keyword, activity.page, callback);
        } else {
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * Each tab branch highlights its own text and indicator, greys the other two, sets the input
     * hint and sets searchType. Switching tabs neither clears the list nor starts a new search.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_company) {
            companyText.setTextColor(Color.parseColor("#FF000000"));
            bossText.setTextColor(Color.parseColor("#ADADAD"));
            mobileText.setTextColor(Color.parseColor("#ADADAD"));
            companyIndicator.setVisibility(View.VISIBLE);
            bossIndicator.setVisibility(View.INVISIBLE);
            mobileIndicator.setVisibility(View.INVISIBLE);
            searchInput.setHint("输入关键字，如北京建材公司等");
            searchType = "search_type_company";
        } else if (v.getId() == R.id.ll_boss) {
            companyText.setTextColor(Color.parseColor("#ADADAD"));
            bossText.setTextColor(Color.parseColor("#FF000000"));
            mobileText.setTextColor(Color.parseColor("#ADADAD"));
            companyIndicator.setVisibility(View.INVISIBLE);
            bossIndicator.setVisibility(View.VISIBLE);
            mobileIndicator.setVisibility(View.INVISIBLE);
            searchInput.setHint("输入老板姓名查企业");
            searchType = "search_type_boss";
        } else if (v.getId() == R.id.ll_mobile) {

            companyText.setTextColor(Color.parseColor("#ADADAD"));
            bossText.setTextColor(Color.parseColor("#ADADAD"));
            mobileText.setTextColor(Color.parseColor("#FF000000"));
            companyIndicator.setVisibility(View.INVISIBLE);
            bossIndicator.setVisibility(View.INVISIBLE);
            mobileIndicator.setVisibility(View.VISIBLE);
            searchInput.setHint("输入手机号查企业");
            searchType = "search_type_mobile";
        } else if (v.getId() == R.id.btn_menu_more) {
            MenuDialog dlg = new MenuDialog(activity);
            dlg.listener = new FindActionListener(this);
            dlg.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find);
        StatusBarHelper.setup(this);

        activity = this;

        TextView tv_load_more = findViewById(R.id.tv_load_more);
        // Load-more is a plain tap target with its own listener class, separate from the
        // pull-to-refresh listener set further down.
        tv_load_more.setOnClickListener(new FindRefreshClickListener(this));

        confirmText = findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(new FindConfirmClickListener(this));

        searchInput = findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new FindSearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new FindEditorActionListener(this));

        companyLayout = findViewById(R.id.ll_company);
        companyLayout.setOnClickListener(this);

        companyText = findViewById(R.id.tv_company);
        companyIndicator = findViewById(R.id.view_company_indicator);

        bossLayout = findViewById(R.id.ll_boss);
        bossLayout.setOnClickListener(this);
        bossText = findViewById(R.id.tv_boss);
        bossIndicator = findViewById(R.id.view_boss_indicator);

        mobileLayout = findViewById(R.id.ll_mobile);
        mobileLayout.setOnClickListener(this);
        mobileText = findViewById(R.id.tv_mobile);
        mobileIndicator = findViewById(R.id.view_mobile_indicator);

        loadingDialog = new TextLoadingDialog(this);
        totalSizeText = findViewById(R.id.tv_total_size);

        // 列表
        refreshRecyclerView = findViewById(R.id.refreshRecyclerView);
        adapter = new ListAdapter(this);
        // The adapter is bound together with a vertical LinearLayoutManager, so the results form a
        // single scrolling column.
        refreshRecyclerView.bindAdapter(adapter, new LinearLayoutManager(this));
        refreshRecyclerView.setOnRefreshListener(new FindRefreshListener(this));

        // 菜单
        menuLayout = findViewById(R.id.rl_menu);

        menuButton = findViewById(R.id.btn_menu_more);
        menuButton.setOnClickListener(this);

        selectAllBox = findViewById(R.id.checkbox_select_all);
        selectAllBox.setOnCheckedChangeListener(new FindSelectAllListener(this));

        // 初始状态
        searchType = getIntent().getStringExtra("extra_search_type");
        // getStringExtra gives null when the extra is absent. Then no tab is clicked, nothing is
        // highlighted, and search() does nothing until the user picks a tab. performClick runs
        // onClick synchronously, which sets searchType again along with the tab styling.
        if ("search_type_company".equals(searchType)) {
            companyLayout.performClick();
        } else if ("search_type_boss".equals(searchType)) {
            bossLayout.performClick();
        } else if ("search_type_mobile".equals(searchType)) {
            mobileLayout.performClick();
        }
    }

    // 列表
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<CompanyBaseDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_company_base;
        }

        @Override
        public void onBindItemHolder(final SuperViewHolder holder, int position) {
            View rl_itemview = holder.getView(R.id.ll_itemview);
            TextView characterTV = (TextView) holder.getView(R.id.tv_character);
            TextView companyTV = (TextView) holder.getView(R.id.tv_company_name);
            TextView legalPersonTV = (TextView) holder.getView(R.id.tv_legal_person);
            TextView phoneTV = (TextView) holder.getView(R.id.tv_phone);
            TextView webTV = (TextView) holder.getView(R.id.tv_web);
            TextView emailTV = (TextView) holder.getView(R.id.tv_email);
            CheckBox selectBox = (CheckBox) holder.getView(R.id.checkbox_select);
            // Final so the row and checkbox listeners act on the item bound at this moment.
            final CompanyBaseDO item = dataList.get(position);
            rl_itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening a company's detail is VIP-only; non-VIP users get the VIP dialog and
                    // nothing else happens.
                    if (!UserUtils.isVip()) {
                        VipDialog dlg = new VipDialog(FindActivity.this.activity);
                        dlg.show();
                        return;
                    }

                    Context ctx = ListAdapter.this.mContext;
                    String companyName = item.company_name;
                    // Converted to text with String.valueOf before it is put into the intent as an
                    // extra.
                    String provinceCode = String.valueOf(item.province_code);

                    Intent intent = StringHelper.newIntentWithExtra(ctx, SearchCompanyDetailActivity.class, "extra_company_name",
                            companyName);
                    intent.putExtra("extra_province_code", provinceCode);
                    ctx.startActivity(intent);
                }
            });

            // 选择
            selectBox.setOnCheckedChangeListener(null);
            // The old listener is removed before setChecked because a recycled holder still
            // carries the previous row's listener. Otherwise setting the checked state would fire
            // it and overwrite the previous item's isSelect.
            selectBox.setChecked(item.isSelect);
            selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.isSelect = isChecked;
                    updateSelectAllText();
                }
            });

            // UI
            characterTV.setText(item.company_name.substring(0, 1));
            companyTV.setText(item.company_name);
            legalPersonTV.setText(item.legal_person);
            webTV.setText(item.website);
            emailTV.setText(item.email);

            // 数据显示
            if (UserUtils.isVip()) {
                phoneTV.setText(item.getPhone());
            } else {
                if (position < 50) {
                    phoneTV.setText(item.getPhone());
                } else {
                    phoneTV.setText(item.getHidePhone());
                }
            }
        }

        /**
         * Counts selections across the whole dataList, not just the visible rows, and runs once
         * per checkbox change. With 3 selected rows the label becomes "全选(3)"; with none it falls
         * back to "全选".
         */
        public void updateSelectAllText() {
            int count = 0;
            for (CompanyBaseDO item : dataList) {
                if (item.isSelect) {
                    count++;
                }
            }
            if (count > 0) {
                selectAllBox.setText("全选(" + count + ")");
            } else {
                selectAllBox.setText("全选");
            }
        }

        /**
         * Returns a new list in dataList order; the list is empty when nothing is selected.
         */
        public List<CompanyBaseDO> getSelectedItems() {
            List<CompanyBaseDO> selected = new ArrayList<>();
            for (CompanyBaseDO item : dataList) {
                if (item.isSelect) {
                    selected.add(item);
                }
            }
            return selected;
        }
    }

}
