/*
 * Shows a pageable list of tax violation records for one company, with one text field per reported
 * attribute and no tap action. onCreate takes the company name and province code from the Intent,
 * wires the back button, refresh listener and adapter, and requests the first page through
 * loadData(false). loadData passes companyName, provinceCode and pageIndex to
 * searchTaxIllegalList. On success it swaps or extends the adapter rows and sets the footer from
 * the row count against the server total. On failure it shows the message, steps pageIndex back
 * for a failed append and clears the loading indicators.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO;

import app.api.StringHelper;
import app.company.detail.listeners.TaxIllegalListCloseListener;
import app.company.detail.listeners.TaxIllegalListRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

public class TaxIllegalListActivity extends AppCompatActivity {

    /**
     * Lets the anonymous callback reach the activity, since this inside it means the callback
     * object.
     */
    public TaxIllegalListActivity selfActivity;

    /**
     * 请求次数
     */
    public int pageIndex = 0;

    /**
     * 公司名称
     */
    public String companyName = "";

    /**
     * Default when the province extra is missing; it is still sent, as the string "-1".
     */
    public int provinceCode = -1;

    /**
     * 数据
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal> pageData;

    /**
     * RecyclerView
     */
    public RecyclerView recyclerView;
    /**
     * Wraps the RecyclerView and carries the refresh spinner and the footer state.
     */
    public RefreshRecyclerView refreshView;
    public ListAdapter adapter;

    /**
     * loadingDialog
     */
    public TextLoadingDialog loadingDialog;

    /**
     * 加载数据
     *
     */
    public final void loadData(boolean isLoadMore) {
        // isLoadMore true adds the received page after the current rows. False discards them and shows
        // only this page, as on the first load.
        StringHelper.showDialogAndCreateApi(loadingDialog)
                .searchTaxIllegalList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Unchecked generic cast: a mismatch in the list element type would only
                        // surface when rows are bound.
                        pageData = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal>) data;
                        refreshView.setLoadSuccess(true);
                        refreshView.finishRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();

                        if (isLoadMore) {
                            // Case: 15 rows on screen plus a page of 15 gives 30 rows; the replace
                            // branch would give 15.
                            adapter.addAll(pageData.list);
                        } else {
                            adapter.setDataList(pageData.list);
                        }

                        // 3: everything loaded, 2: more pages available
                        if (adapter.getItemCount() >= pageData.totalSize) {
                            // For example totalSize 40 with 40 rows gives 3, while 30 rows gives 2
                            // in the else branch. totalSize 0 with no rows also gives 3.
                            refreshView.setFooterStatus(3);
                        } else {
                            refreshView.setFooterStatus(2);
                        }
                    }

                    @Override
                    public void onFial(int errorCode, String errorMessage) {
                        if (isLoadMore) {
                            // Undoes one step of pageIndex, but only for a failed append, so the
                            // next request reuses the earlier index.
                            pageIndex--;
                        }
                        // Rows are left as they were; only the message and indicators change.
                        ToastUtil.showToast(errorMessage);
                        refreshView.setLoadSuccess(false);
                        loadingDialog.dismiss();
                        // Ending the refresh keeps the pull gesture usable for a retry.
                        refreshView.finishRefresh();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first so the id lookups below find their views.
        setContentView(R.layout.activity_tax_illegal_list);

        StatusBarHelper.setup(this);
        // Needed before the dialog and adapter are created, which take it as Context.
        selfActivity = this;

        /**
         * get param
         */
        companyName = getIntent().getStringExtra("extra_company_name");
        // The company name read just above becomes null if the Intent lacks that extra.
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        // Created here because loadData hands it to the request helper and both callbacks dismiss
        // it.
        loadingDialog = new TextLoadingDialog(selfActivity);

        /**
         * initView
         */
        findViewById(R.id.iv_back).setOnClickListener(new TaxIllegalListCloseListener(this));

        // These assignments must finish before loadData(false) is called, as the callback uses
        // refreshView and adapter.
        refreshView = findViewById(R.id.refresh_recyclerview);
        refreshView.setOnRefreshListener(new TaxIllegalListRefreshListener(this));
        recyclerView = refreshView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(selfActivity));
        adapter = new ListAdapter(selfActivity);
        recyclerView.setAdapter(adapter);
        /**
         * load data
         */
        loadData(false);
    }

    /**
     * Matches the starting value of pageIndex.
     */
    public static final int FIRST_PAGE = 0;


    /**
     * adapter
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.TaxIllegal> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            // Row layout that must contain every tv_ id used in onBindItemHolder.
            return R.layout.item_tax_illegal;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder mHolder, int position) {
            // dataList is inherited from ListBaseAdapter; position indexes into it.
            PageCompanyChildDetailDO.TaxIllegal taxIllegal = dataList.get(position);
            mHolder.getView(R.id.ll_itemview);
            ((TextView) mHolder.getView(R.id.tv_case_type)).setText(taxIllegal.case_type);
            ((TextView) mHolder.getView(R.id.tv_report_date)).setText(taxIllegal.report_date);
            ((TextView) mHolder.getView(R.id.tv_error_real)).setText(taxIllegal.error_real);
            ((TextView) mHolder.getView(R.id.tv_with_basis)).setText(taxIllegal.with_basis);
            ((TextView) mHolder.getView(R.id.tv_law_person)).setText(taxIllegal.law_person);
            ((TextView) mHolder.getView(R.id.tv_money_manager)).setText(taxIllegal.money_manager);
            ((TextView) mHolder.getView(R.id.tv_middle_person)).setText(taxIllegal.middle_person);
        }
    }
}
