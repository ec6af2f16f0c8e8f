/*
 * Lists a company's entries on and removals from an illegal-conduct register in a paged list that
 * can be pulled to refresh. onCreate reads the company name and province code from the intent,
 * builds the list and adapter, and requests page pageIndex in replace mode. loadData calls the API
 * with these values, either replaces or extends the adapter's rows, and sets the footer by
 * comparing the row count with the server's totalSize. The refresh and back-arrow listeners are
 * separate classes given this activity, which exposes its state as public fields for them. Each
 * row shows the entry date, reason and organ alongside the matching leave fields, and tapping a
 * row does nothing.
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

import app.company.detail.listeners.IllegalCloseListener;
import app.company.detail.listeners.IllegalListRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;

public class IllegalListActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Page index sent to the API; it begins at 0 and is lowered here only after a failed
     * load-more.
     */
    public int pageIndex = DEFAULT_VALUE;
    public String companyName = "";
    /**
     * Keeps -1 when the intent has no province extra; it is sent to the API as the string "-1".
     */
    public int provinceCode = -1;
    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    /**
     * Self-reference used as the Context for the dialog and the adapter.
     */
    public IllegalListActivity activity;
    public TextLoadingDialog loadingDialog;
    /**
     * Replaced by each successful response; only list and totalSize are read from it.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal> pageData;

    /**
     * Requests page pageIndex. isLoadMore true appends the page to the adapter; false replaces the
     * adapter contents.
     */
    public final void loadData(boolean isLoadMore) {
        // The API method is searchIllegalPayList, called with the same three arguments as the
        // other list screens.
        StringHelper.showDialogAndCreateApi(loadingDialog).searchIllegalPayList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal> data) {
                pageData = data;
                refreshRecyclerView.setLoadSuccess(true);
                refreshRecyclerView.finishRefresh();
                loadingDialog.dismiss();
                loadingDialog.dismiss();
                // A load-more adds this page below the current rows; a refresh makes this page the
                // whole list.
                if (isLoadMore) {
                    adapter.addAll(pageData.list);
                } else {
                    adapter.setDataList(pageData.list);
                }
                // footer status 3: everything loaded, 2: more pages available
                if (adapter.getItemCount() >= pageData.totalSize) {
                    // Example: totalSize 8 with 8 rows gives status 3 and no further paging; 5
                    // rows gives status 2.
                    refreshRecyclerView.setFooterStatus(3);
                } else {
                    refreshRecyclerView.setFooterStatus(2);
                }
            }

            @Override
            public void onFial(int error_code, String msg) {
                // Steps back a page index advanced before a failed load-more so a retry asks for
                // the same page; a failed refresh leaves both the index and the rows unchanged.
                if (isLoadMore) {
                    pageIndex--;
                }
                ToastUtil.showToast(msg);
                // Tells the list widget the load failed before the refresh indicator is stopped.
                refreshRecyclerView.setLoadSuccess(false);
                loadingDialog.dismiss();
                refreshRecyclerView.finishRefresh();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_list);
        StatusBarHelper.setup(this);
        activity = this;
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        loadingDialog = new TextLoadingDialog(activity);
        findViewById(R.id.iv_back).setOnClickListener(new IllegalCloseListener(this));
        refreshRecyclerView = findViewById(R.id.refresh_recyclerview);

        // The listener takes this activity so it can set pageIndex and call loadData.
        refreshRecyclerView.setOnRefreshListener(new IllegalListRefreshListener(this));

        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The first page is loaded in replace mode into the empty adapter.
        loadData(false);
    }

    /**
     * Binds each register record to item_illegal; rows have no click listener.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Illegal> {

        public ListAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_illegal;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // dataList is the base adapter's list, filled by loadData through setDataList and
            // addAll.
            final PageCompanyChildDetailDO.Illegal illegal = dataList.get(position);
            holder.getView(R.id.ll_itemview);
            TextView tvEnterDate = (TextView) holder.getView(R.id.tv_enter_date);
            // The entry fields fill the first three views and the leave fields the last three; all
            // are shown as received, so empty or null leave values pass straight to setText.
            tvEnterDate.setText(illegal.enter_date);
            TextView tvEnterReason = (TextView) holder.getView(R.id.tv_enter_reason);
            tvEnterReason.setText(illegal.enter_reason);
            TextView tvEnterOrg = (TextView) holder.getView(R.id.tv_enter_org);
            tvEnterOrg.setText(illegal.enter_org);
            TextView tvLeaveDate = (TextView) holder.getView(R.id.tv_leave_date);
            tvLeaveDate.setText(illegal.leave_date);
            TextView tvLeaveReason = (TextView) holder.getView(R.id.tv_leave_reason);
            tvLeaveReason.setText(illegal.leave_reason);
            TextView tvLeaveOrg = (TextView) holder.getView(R.id.tv_leave_org);
            tvLeaveOrg.setText(illegal.leave_org);
        }
    }
}
