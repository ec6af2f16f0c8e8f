/*
 * Fetches pages of stock freeze records through searchStockFreezeList and shows them in the
 * RecyclerView inside a RefreshRecyclerView. pageIndex is the shared state. A refresh resets it to
 * START_PAGE and replaces the rows, while a load-more raises it and appends. A failed load-more
 * lowers it again, so the same page is requested next time. After each success the footer status
 * is set by comparing the rows shown with the server's total.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.content.Context;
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
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

/**
 * Lists one company's stock freeze records page by page, with pull-to-refresh and load-more. The
 * company comes in "extra_company_name" and "extra_province_code" (an int).
 */
public class StockFreezeListActivity extends AppCompatActivity {
    /**
     * Pages count from 0; this value is both the first page requested and the page a refresh goes
     * back to.
     */
    public static final int START_PAGE = 0;

    public int pageIndex = START_PAGE;
    public String companyName = "";
    /**
     * Stays -1 when the intent carries no province code, and is then sent as the text "-1".
     */
    public int provinceCode = -1;
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze> pageData;
    public RefreshRecyclerView refreshView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public TextView totalSizeView;
    public TextLoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_freeze_list);
        StatusBarHelper.setup(this);
        // getStringExtra returns null when the extra is absent, which replaces the "" default;
        // that null is then passed to the search.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        // The dialog must exist before the first loadData, which shows it through StringHelper and
        // dismisses it in both callbacks.
        loadingDialog = new TextLoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        totalSizeView = findViewById(R.id.tv_total_size);
        refreshView = findViewById(R.id.refresh_recyclerview);
        refreshView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to the first page, with isLoadMore false, makes the response replace
                // the rows instead of adding to them.
                pageIndex = START_PAGE;
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request is sent; onFial lowers it again if
                // the load fails.
                pageIndex++;
                loadData(true);
            }
        });
        recyclerView = refreshView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(this);
        recyclerView.setAdapter(adapter);
        // The first load uses isLoadMore false, so the first page fills the empty adapter.
        loadData(false);
    }

    /**
     * isLoadMore true appends the page to the rows shown; false replaces them.
     */
    public final void loadData(final boolean isLoadMore) {
        StringHelper.showDialogAndCreateApi(loadingDialog).searchStockFreezeList(companyName, String.valueOf(provinceCode), pageIndex,
                new Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze>>() {
                    @Override
                    public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze> data) {
                        pageData = data;
                        // Both success and failure end the refresh animation; setLoadSuccess tells
                        // the view which of the two happened.
                        refreshView.setLoadSuccess(true);
                        refreshView.finishRefresh();
                        loadingDialog.dismiss();
                        if (isLoadMore) {
                            adapter.addAll(data.list);
                        } else {
                            adapter.setDataList(data.list);
                        }
                        totalSizeView.setText("共" + data.totalSize + "条股权冻结");
                        // Compares the rows now held with the server's total. With totalSize 25
                        // and 20 rows shown, 20 < 25 gives status 2; once 25 rows are shown, 25 >=
                        // 25 gives status 3.
                        if (adapter.getItemCount() >= data.totalSize) {
                            refreshView.setFooterStatus(3);
                        } else {
                            refreshView.setFooterStatus(2);
                        }
                    }

                    @Override
                    public void onFial(int code, String msg) {
                        // Undoes the increment made in onLoadMore, so the next load-more asks for
                        // the same page again; a failed refresh leaves pageIndex at START_PAGE.
                        if (isLoadMore) {
                            pageIndex--;
                        }
                        ToastUtil.showToast(msg);
                        refreshView.setLoadSuccess(false);
                        loadingDialog.dismiss();
                        refreshView.finishRefresh();
                    }
                });
    }

    /**
     * Binds each StockFreeze to one item_stock_freeze row, showing every field as plain text with
     * no formatting.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.StockFreeze> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_stock_freeze;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // dataList is the adapter's list, which loadData fills through setDataList or addAll.
            PageCompanyChildDetailDO.StockFreeze stockFreeze = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_notice_no)).setText(stockFreeze.notice_no);
            ((TextView) holder.getView(R.id.tv_freeze_date)).setText(stockFreeze.freeze_date);
            ((TextView) holder.getView(R.id.tv_executed_person)).setText(stockFreeze.executed_person);
            ((TextView) holder.getView(R.id.tv_equity_amount)).setText(stockFreeze.equity_amount);
            ((TextView) holder.getView(R.id.tv_court)).setText(stockFreeze.court);
            ((TextView) holder.getView(R.id.tv_status)).setText(stockFreeze.status);
        }
    }
}
