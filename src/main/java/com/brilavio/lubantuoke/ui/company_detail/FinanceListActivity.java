/*
 * Lists a company's financing rounds in a paged list that can be pulled to refresh. onCreate takes
 * the company name and province code from the intent, sets up the list and adapter, and loads page
 * pageIndex as a replacement. loadData sends pageIndex to the financing API, replaces or extends
 * the adapter's rows, and sets the footer by comparing the row count with the reported total. The
 * refresh and back-arrow listeners are separate classes given this activity, so they work through
 * its public fields. Rows only display four text fields and open nothing when tapped.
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

import app.company.detail.listeners.FinanceCloseListener;
import app.company.detail.listeners.FinanceRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;

public class FinanceListActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Page number passed to the API; it starts at 0 and is decremented here only when a load-more
     * fails.
     */
    public int pageIndex = DEFAULT_VALUE;
    public String companyName = "";
    /**
     * -1 stays in place when the intent carries no province extra, and it is sent to the API as
     * the string "-1".
     */
    public int provinceCode = -1;
    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    /**
     * Reference to this activity, used as the Context for the dialog and the adapter.
     */
    public FinanceListActivity activity;
    public TextLoadingDialog loadingDialog;
    /**
     * Only the latest response is kept; its list and totalSize are read right after assignment.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance> pageData;

    /**
     * Requests page pageIndex. isLoadMore true appends the page to the adapter; false replaces the
     * adapter contents with it.
     */
    public final void loadData(boolean isLoadMore) {
        StringHelper.showDialogAndCreateApi(loadingDialog).searchFinancemList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance> data) {
                pageData = data;
                refreshRecyclerView.setLoadSuccess(true);
                refreshRecyclerView.finishRefresh();
                loadingDialog.dismiss();
                loadingDialog.dismiss();
                // true adds the new page after the existing rows; false throws the old rows away.
                if (isLoadMore) {
                    adapter.addAll(pageData.list);
                } else {
                    adapter.setDataList(pageData.list);
                }
                // footer status 3: everything loaded, 2: more pages available
                if (adapter.getItemCount() >= pageData.totalSize) {
                    // For example, totalSize 12 with 12 rows shown gives status 3, and 10 rows
                    // gives status 2, so the footer still offers more.
                    refreshRecyclerView.setFooterStatus(3);
                } else {
                    refreshRecyclerView.setFooterStatus(2);
                }
            }

            @Override
            public void onFial(int error_code, String msg) {
                // Undoes a page step made before a failed load-more, leaving the displayed rows
                // untouched; a failed refresh does not change pageIndex.
                if (isLoadMore) {
                    pageIndex--;
                }
                ToastUtil.showToast(msg);
                // Marks the load as failed in the list widget, then stops the refresh animation.
                refreshRecyclerView.setLoadSuccess(false);
                loadingDialog.dismiss();
                refreshRecyclerView.finishRefresh();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_list);
        StatusBarHelper.setup(this);
        activity = this;
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        loadingDialog = new TextLoadingDialog(activity);
        findViewById(R.id.iv_back).setOnClickListener(new FinanceCloseListener(this));
        refreshRecyclerView = findViewById(R.id.refresh_recyclerview);

        // The listener receives this activity so it can reset or advance pageIndex and call
        // loadData.
        refreshRecyclerView.setOnRefreshListener(new FinanceRefreshListener(this));

        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The first request replaces the adapter's empty list.
        loadData(false);
    }

    /**
     * Binds each financing record to item_finance_list; no click handler is set on rows.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Finance> {

        public ListAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_finance_list;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // dataList is the base adapter's list, filled by setDataList and addAll from loadData.
            final PageCompanyChildDetailDO.Finance finance = dataList.get(position);
            holder.getView(R.id.ll_itemview);
            TextView tvFinanceDate = (TextView) holder.getView(R.id.tv_finance_date);
            // Each field is set as received, with no formatting of the date or amount.
            tvFinanceDate.setText(finance.finance_date);
            TextView tvFinanceRound = (TextView) holder.getView(R.id.tv_finance_round);
            tvFinanceRound.setText(finance.finance_round);
            TextView tvFinanceAmount = (TextView) holder.getView(R.id.tv_finance_amount);
            tvFinanceAmount.setText(finance.finance_amount);
            TextView tvFinanceInvestor = (TextView) holder.getView(R.id.tv_finance_investor);
            tvFinanceInvestor.setText(finance.finance_investor);
        }
    }
}
