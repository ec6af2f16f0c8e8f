/*
 * Shows a pageable list of stock pledge records for one company and opens a detail screen when a
 * row is tapped. onCreate reads the company name and province code from the launching Intent,
 * builds the dialog, list and adapter, then calls loadData(false) for the first page. loadData
 * sends companyName, provinceCode and pageIndex to the API. Its callback either replaces or
 * extends the adapter rows, then sets the footer by comparing the row count with the server's
 * total. The back and refresh actions are handed to listener objects that receive this activity,
 * so they can reach its public fields and loadData.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import app.company.detail.listeners.StockPledgeListCloseListener;
import app.company.detail.listeners.StockPledgeListRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

public class StockPledgeListActivity extends AppCompatActivity {

    /**
     * Gives the anonymous callback and click listeners a handle on the activity, because a bare
     * this inside them refers to the inner object instead.
     */
    public StockPledgeListActivity selfActivity;

    /**
     * 请求次数
     */
    public int pageIndex = 0;

    /**
     * 公司名称
     */
    public String companyName = "";

    /**
     * Stays -1 when the Intent carries no province code; loadData turns it into text, so the
     * request then carries "-1".
     */
    public int provinceCode = -1;

    /**
     * 数据
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge> pageData;

    /**
     * RecyclerView
     */
    public RecyclerView recyclerView;
    /**
     * Pull-to-refresh wrapper that owns the RecyclerView; both callback branches end its refresh
     * state, and only success touches the footer.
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
        // Serves the first load, refresh and load-more. isLoadMore true appends the new page to the rows
        // already shown; false replaces them, so only this page remains.
        StringHelper.showDialogAndCreateApi(loadingDialog)
                .searchStockPledgeList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Only the outer class is checked by this cast at runtime; the element
                        // type is unchecked, so a list of another type would fail later, when a
                        // row is read.
                        pageData = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge>) data;
                        // Marks the load as successful and stops the refresh spinner before the
                        // rows change.
                        refreshView.setLoadSuccess(true);
                        refreshView.finishRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();

                        if (isLoadMore) {
                            // Example: 10 rows shown and a page of 10 received leaves 20 rows
                            // here, while setDataList below would leave 10.
                            adapter.addAll(pageData.list);
                        } else {
                            adapter.setDataList(pageData.list);
                        }

                        // 3: everything loaded, 2: more pages available
                        if (adapter.getItemCount() >= pageData.totalSize) {
                            // Reached when rows meet or pass totalSize, such as 25 of 25; with 20
                            // of 25 the else branch sets 2. An empty page with totalSize 0 also
                            // lands here.
                            refreshView.setFooterStatus(3);
                        } else {
                            refreshView.setFooterStatus(2);
                        }
                    }

                    @Override
                    public void onFial(int errorCode, String errorMessage) {
                        if (isLoadMore) {
                            // Only a failed append steps pageIndex back by one, so a retry reuses
                            // the index it had one step earlier; a failed call with isLoadMore
                            // false leaves pageIndex unchanged.
                            pageIndex--;
                        }
                        // The adapter is not touched on failure, so rows already on screen stay
                        // visible under the toast.
                        ToastUtil.showToast(errorMessage);
                        refreshView.setLoadSuccess(false);
                        // Clearing the dialog and the refresh state keeps the screen from hanging
                        // in a loading state after an error.
                        loadingDialog.dismiss();
                        refreshView.finishRefresh();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or the lookups would return
        // null.
        setContentView(R.layout.activity_stock_pledge_list);

        StatusBarHelper.setup(this);
        // Assigned before the dialog and adapter are built, since both receive it as their
        // Context.
        selfActivity = this;

        /**
         * get param
         */
        companyName = getIntent().getStringExtra("extra_company_name");
        // getStringExtra on the line above yields null when that extra is absent, which overrides
        // the "" default.
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        // Built before loadData runs, because the request helper is handed this dialog and both
        // callbacks dismiss it.
        loadingDialog = new TextLoadingDialog(selfActivity);

        /**
         * initView
         */
        findViewById(R.id.iv_back).setOnClickListener(new StockPledgeListCloseListener(this));

        // refreshView, recyclerView and adapter must all be set before loadData(false) at the end,
        // because its callbacks use refreshView and adapter.
        refreshView = findViewById(R.id.refresh_recyclerview);
        refreshView.setOnRefreshListener(new StockPledgeListRefreshListener(this));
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
     * Same value as the starting pageIndex.
     */
    public static final int FIRST_PAGE = 0;


    /**
     * adapter
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.StockPledge> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            // Row layout whose views are looked up by id in onBindItemHolder.
            return R.layout.item_stock_pledge;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder mHolder, int position) {
            // Declared final so the click listener below can capture this row's own record.
            final PageCompanyChildDetailDO.StockPledge stockPledge = dataList.get(position);
            // The whole row acts as the tap target for opening the detail screen.
            View ll_itemview = mHolder.getView(R.id.ll_itemview);
            ((TextView) mHolder.getView(R.id.tv_reg_no)).setText(stockPledge.reg_no);
            ((TextView) mHolder.getView(R.id.tv_reg_date)).setText(stockPledge.reg_date);
            ((TextView) mHolder.getView(R.id.tv_equality_pawnee)).setText(stockPledge.equality_pawnee);
            ((TextView) mHolder.getView(R.id.tv_status)).setText(stockPledge.status);
            ((TextView) mHolder.getView(R.id.tv_pledge_name)).setText(stockPledge.pledge_name);
            ll_itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(selfActivity, StockPledgeDetailActivity.class);
                    // The record travels under the EXTRA_STOCKPLEDGE key; the detail screen has to
                    // read it with that same key.
                    intent.putExtra("EXTRA_STOCKPLEDGE", stockPledge);
                    selfActivity.startActivity(intent);
                }
            });
        }
    }
}
