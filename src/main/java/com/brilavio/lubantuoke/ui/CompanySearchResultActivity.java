/*
 * Shows a paged list of companies that match a JSON search passed in through the intent, with a
 * checkbox on each row and a tap-through to the company detail screen. onCreate reads the extras
 * and wires the toolbar, list, select-all box and refresh listener, then calls loadData once.
 * loadData sends searchJson and the current searchPage to Api.searchCompanyGongshang; its callback
 * either replaces or extends the adapter's list, then sets the count text and the footer.
 * Selection lives in each CompanyDO's isSelect flag: the row checkboxes write it and
 * getSelectedItems reads it back. Non-VIP users see a notice instead of the count, and full phone
 * numbers only on the first 50 rows.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CompanyDO;
import com.brilavio.lubantuoke.api.CompanyPageResultDO;
import com.brilavio.lubantuoke.ui.company_detail.SearchCompanyDetailActivity;

import app.ui.callback.CompanyMenuClickListener;
import app.ui.callback.CompanyResultBackClickListener;
import app.ui.callback.CompanyResultRefreshListener;
import app.ui.callback.CompanySelectAllListener;
import app.helper.UserUtils;
import app.api.StringHelper;
import app.common.ToastUtil;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import app.ui.dialog.TextLoadingDialog;
import lib.kit.user.track.event.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchResultActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reference to this activity, handed to inner listeners such as the row click that need a
     * Context.
     */
    public CompanySearchResultActivity self;
    public RefreshNewRecyclerView refreshRecyclerView;
    public ListAdapter adapter;
    public TextView totalSizeView;
    public TextLoadingDialog loadingDialog;
    public View menuButton;
    public View backButton;
    public CheckBox selectAllCheckBox;

    /**
     * Search criteria as JSON from the "extra_json" extra; loadData closes the screen when it is
     * null or empty.
     */
    public String searchJson;
    public String description;

    /**
     * Page index sent with each search. It starts at DEFAULT_INT, the first page, and is stepped
     * back by one when an appending load fails.
     */
    public int searchPage = DEFAULT_INT;
    public static final int DEFAULT_INT = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search_result_new);
        StatusBarHelper.setup(this);
        self = this;
        /**
         * 1，获取参数 Json
         */
        searchJson = getIntent().getStringExtra("extra_json");
        description = getIntent().getStringExtra("extra_desc");
        Logger.log(StringHelper.newBuilder("json: ").append(searchJson).toString());
        /**
         * 2，初始化控件
         */
        findViewById(R.id.tv_load_more).setOnClickListener(this);//加载更多

        menuButton = findViewById(R.id.iv_menu);
        menuButton.setOnClickListener(new CompanyMenuClickListener(this));

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new CompanyResultBackClickListener(this));

        totalSizeView = (TextView) findViewById(R.id.tv_total_size);

        loadingDialog = new TextLoadingDialog(this);
        loadingDialog.setCancelable(false);

        refreshRecyclerView = (RefreshNewRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshRecyclerView.setOnRefreshListener(new CompanyResultRefreshListener(this));
        adapter = new ListAdapter(this);
        refreshRecyclerView.bindAdapter(adapter, new LinearLayoutManager(this));
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new CompanySelectAllListener(this));
        /**
         * 3，加载数据
         */
        AppLogger.log("企业拓客 结果页 新版本");

        // Initial load with refresh false, so the returned page replaces whatever the adapter
        // holds.
        loadData(false);
    }

    /**
     * With refresh true the returned page is appended to the adapter's list; with false it
     * replaces the list. The loading dialog was created non-cancelable, so it is dismissed in both
     * callbacks.
     */
    public final void loadData(final boolean refresh) {
        if (TextUtils.isEmpty(searchJson)) {
            finish();
            return;
        }
        /**
         * 加载数据
         */
        loadingDialog.setMessage("让数据飞一会");
        loadingDialog.show();
        Logger.log("search:"+searchPage);
        new Api().searchCompanyGongshang(searchJson, searchPage, new Api.Callback() {
            @Override
            public void onSuccess(Object o) {
                CompanyPageResultDO data = (CompanyPageResultDO) o;
                // On every success, load-more is re-enabled and the pull-to-refresh spinner is
                // stopped before the list is touched.
                refreshRecyclerView.setLoadMoreEnabled(true);
                refreshRecyclerView.finishRefresh();
                loadingDialog.dismiss();
                if (refresh) {
                    adapter.addAll(data.list);
                } else {
                    adapter.setDataList(data.list);
                }
                //如果加载完，需要设置状态
                if(UserUtils.isVip()) {
                    totalSizeView.setText(StringHelper.newBuilder("搜索到")
                    .append(adapter.getCount())
                    .append("/").append(data.totalSize)
                    .append("条数据").toString());
                    // Footer status 3 once the loaded rows reach the reported total, 2 otherwise.
                    // For example, 20 rows loaded of 57 gives 2, and 57 of 57 gives 3.
                    if (adapter.dataList.size() >= data.totalSize) {
                        refreshRecyclerView.setFooterStatus(3);
                    } else {
                    refreshRecyclerView.setFooterStatus(2);
                    }
                }else {
                    //非会员只有一页数据
                    totalSizeView.setText("非会员仅展示部分数据");
                    // Non-VIP results always end with footer status 2, however many rows came
                    // back.
                    refreshRecyclerView.setFooterStatus(2);
                }
            }

            @Override
            public void onFial(int code,String msg) {
                // Only an appending load moves the counter back; a failed replacing load leaves
                // searchPage as it was.
                if (refresh) {
                    searchPage--;
                }
                refreshRecyclerView.finishRefresh();
                loadingDialog.dismiss();
                ToastUtil.showToast(msg);
                /**
                 * 如果第 0 页失败，要显示空白页
                 */
                if (searchPage == DEFAULT_INT) {
                    // When the counter sits at the first page, load-more is enabled again even
                    // though no rows were added.
                    refreshRecyclerView.setLoadMoreEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_load_more:
                // The text button triggers the same load-more path as the list's own footer.
                refreshRecyclerView.loadMore();
                break;
        }
    }

    /**
     * Binds CompanyDO rows into item_company. Selection is stored on the data objects rather than
     * on the views, so it survives view recycling.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<CompanyDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_company;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView characterView = (TextView) holder.getView(R.id.tv_character);
            TextView companyNameView = (TextView) holder.getView(R.id.tv_company_name);
            TextView companyTypeView = (TextView) holder.getView(R.id.tv_company_type);
            TextView companyStatusView = (TextView) holder.getView(R.id.tv_company_status);
            TextView legalPersonView = (TextView) holder.getView(R.id.tv_legal_person);
            TextView phoneView = (TextView) holder.getView(R.id.tv_phone);
            CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox_select);

            final CompanyDO company = dataList.get(position);
            //避免出错
            checkbox.setOnCheckedChangeListener(null);
            // The listener was cleared just above because a recycled row still carries the
            // listener bound to its previous company. Without that, setChecked would write this
            // row's state into the other company's isSelect.
            checkbox.setChecked(company.isSelect);

            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    company.isSelect = isChecked;
                }
            });

            final String company_name = company.company_name;
            // The first character of the name fills the badge; this needs a non-null, non-empty
            // company_name.
            characterView.setText(company_name.substring(0, 1));
            companyNameView.setText(company.company_name);
            companyTypeView.setText(company.company_type);
            companyStatusView.setText(company.open_status);
            legalPersonView.setText(company.legal_person);

            // VIP users get the full number on every row. Other users get it only for positions 0
            // to 49, and getHidePhone from position 50 on.
            if(UserUtils.isVip()){
                phoneView.setText(company.getPhone());
            }else {
                //非会员只显示前 50 条的号码
                if(position < 50){
                    phoneView.setText(company.getPhone());
                }else {
                    phoneView.setText(company.getHidePhone());
                }
            }
            

            // Tapping a row opens the detail screen with the company name and the province code
            // converted to a string.
            holder.getView(R.id.ll_itemview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = self;
                    Intent intent = new Intent(context, SearchCompanyDetailActivity.class);
                    intent.putExtra("extra_company_name", company_name);
                    intent.putExtra("extra_province_code", String.valueOf(company.province_code));
                    context.startActivity(intent);
                }
            });
        }

        /**
         *
         * @return 返回选中公司的列表
         */
        public List<CompanyDO> getSelectedItems(){
            // Walks the whole data list, not just the visible rows, and returns a new list of
            // companies whose isSelect is true, in list order; the list is empty when none are
            // selected.
            List<CompanyDO> result = new ArrayList<>();
            for(CompanyDO item : this.dataList){
                if(item.isSelect){
                    result.add(item);
                }
            }
            return result;
        }
    }
}
