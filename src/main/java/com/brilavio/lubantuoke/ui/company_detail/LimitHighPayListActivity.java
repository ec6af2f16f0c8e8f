/*
 * Shows a paged, pull-to-refresh list of LimitHighPay records for one company, and opens a detail
 * screen when a row is tapped. onCreate reads the company name and province code from the intent,
 * wires the back button and refresh listener to this activity, sets ListAdapter on the inner
 * RecyclerView and calls loadData(false). loadData passes companyName, provinceCode and pageIndex
 * to searchLimitHighPayList; the callback stores the page, replaces or extends the adapter rows
 * and sets the footer. A tapped row's record goes to LimitHighPayDetailActivity inside the intent,
 * so that screen does not fetch it again.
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
import app.company.detail.listeners.LimitHighPayListCloseListener;
import app.company.detail.listeners.LimitHighPayListRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

/**
 * 限制高消费
 */
public class LimitHighPayListActivity extends AppCompatActivity {

    /**
     * Pages are zero-based, so the first request asks for page 0.
     */
    public static final int INITIAL_PAGE_INDEX = 0;

    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;

    public int pageIndex = INITIAL_PAGE_INDEX;

    public String companyName = "";
    /**
     * -1 is kept when the intent has no province code, and it is then sent as "-1".
     */
    public int provinceCode = -1;

    public TextLoadingDialog loadingDialog;

    /**
     * Only the most recent response is kept here. Its list is the last page received, not all the
     * rows in the adapter.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay> page;
    public ListAdapter adapter;
    public LimitHighPayListActivity context;


    /**
     * When isLoadMore is true, the fetched page is appended to the rows already shown. When it is
     * false, the page replaces them, as on the first load. Each request uses the current
     * pageIndex.
     */
    public final void loadData(boolean isLoadMore) {

        StringHelper.showDialogAndCreateApi(loadingDialog)
                .searchLimitHighPayList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
                    @Override
                    public void onFial(int errorCode, String msg) {
                        // Only a failed load-more rolls pageIndex back by one, for example from 2
                        // to 1. A failed full load keeps the index.
                        if (isLoadMore)
                            pageIndex--;
                        ToastUtil.showToast(msg);
                        // Even on failure the refresh is ended and the dialog closed, and the rows
                        // already shown are left as they are.
                        refreshRecyclerView.setLoadSuccess(false);
                        loadingDialog.dismiss();
                        refreshRecyclerView.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The untyped result is cast to the LimitHighPay page type, and any other
                        // type would throw ClassCastException here.
                        PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay> page = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay>) result;
                        LimitHighPayListActivity.this.page = page;
                        refreshRecyclerView.setLoadSuccess(true);
                        refreshRecyclerView.finishRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();
                        if (isLoadMore)
                            adapter.addAll(LimitHighPayListActivity.this.page.list);
                        else {
                            adapter.setDataList(LimitHighPayListActivity.this.page.list);
                        }
                        // The footer status is chosen by comparing the adapter's count with the
                        // server total. With totalSize 12, 10 rows give 2, and appending 2 more
                        // gives 12, which selects 3.
                        if (adapter.getItemCount() >= page.totalSize)
                            refreshRecyclerView.setFooterStatus(3);
                        else
                            refreshRecyclerView.setFooterStatus(2);
                    }

                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_high_pay_list);
        StatusBarHelper.setup(this);

        context = this;
        // A missing extra makes companyName null, replacing the empty-string default.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        // The dialog must exist before loadData, which hands it to the request helper and
        // dismisses it in both callbacks.
        loadingDialog = new TextLoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new LimitHighPayListCloseListener(this));
        refreshRecyclerView = findViewById(R.id.refresh_recyclerview);
        refreshRecyclerView.setOnRefreshListener(new LimitHighPayListRefreshListener(this));

        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(context);
        recyclerView.setAdapter(adapter);

        // The first load fills the list with page 0.
        loadData(false);
    }

    /**
     * Binds each LimitHighPay from dataList to item_limit_high_pay and makes the row open its
     * detail screen.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.LimitHighPay> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_limit_high_pay;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Declared final so the click listener below can capture this row's record.
            final PageCompanyChildDetailDO.LimitHighPay limitHighPay = dataList.get(position);
            View view = holder.getView(R.id.ll_itemview);
            ((TextView) holder.getView(R.id.tv_limit_name)).setText(limitHighPay.limit_name);
            ((TextView) holder.getView(R.id.tv_apply_exe)).setText(limitHighPay.apply_exe);
            ((TextView) holder.getView(R.id.tv_set_date)).setText(limitHighPay.set_date);
            ((TextView) holder.getView(R.id.tv_about_company)).setText(limitHighPay.about_company);
            ((TextView) holder.getView(R.id.tv_case_no)).setText(limitHighPay.case_no);
            // A listener is set on every bind, so a recycled view always opens the record
            // currently bound to it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The launch uses the activity stored in the context field, which onCreate
                    // sets to this.
                    Context activityContext = LimitHighPayListActivity.this.context;
                    int defaultIndex = LimitHighPayDetailActivity.DEFAULT_INDEX;
                    Intent intent = new Intent(activityContext, LimitHighPayDetailActivity.class);
                    // The whole record is put in the intent under the key the detail screen reads
                    // first, so that screen skips its own fetch.
                    intent.putExtra("extra_limit_high_pay", limitHighPay);
                    activityContext.startActivity(intent);
                }
            });
        }
    }
}
