/*
 * Lists the websites registered for a company in a paged list that can be pulled to refresh.
 * onCreate reads the company name and province code from the intent, attaches the adapter to the
 * list inside the refresh widget, and loads page pageIndex as a replacement. loadData calls the
 * ICP API with those values, replaces or appends the adapter's rows, and sets the footer by
 * comparing the row count with the total the server reports. The refresh and back-arrow listeners
 * are separate classes that receive this activity and act on its public fields. Rows show four
 * text fields and are not clickable.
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

import app.company.detail.listeners.ICPCloseListener;
import app.company.detail.listeners.ICPRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;

public class ICPListActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Index of the page requested by loadData; it starts at 0, and the failure path steps it back
     * after a failed load-more.
     */
    public int pageIndex = DEFAULT_VALUE;
    public String companyName = "";
    /**
     * Falls back to -1 when the intent has no province extra, and is always sent to the API as a
     * string.
     */
    public int provinceCode = -1;
    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    /**
     * This activity kept as a Context for the dialog and the adapter.
     */
    public ICPListActivity activity;
    public TextLoadingDialog loadingDialog;
    /**
     * Last page received; only its list and totalSize are used.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP> pageData;

    /**
     * Requests page pageIndex. With isLoadMore true the page is appended to the adapter; with false
     * it replaces the adapter contents.
     */
    public final void loadData(boolean isLoadMore) {
        StringHelper.showDialogAndCreateApi(loadingDialog).searchIcpList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP> data) {
                pageData = data;
                refreshRecyclerView.setLoadSuccess(true);
                refreshRecyclerView.finishRefresh();
                loadingDialog.dismiss();
                loadingDialog.dismiss();
                // Refreshes replace the rows and load-more requests append to them, so the adapter
                // count grows only across load-mores.
                if (isLoadMore) {
                    adapter.addAll(pageData.list);
                } else {
                    adapter.setDataList(pageData.list);
                }
                // footer status 3: everything loaded, 2: more pages available
                if (adapter.getItemCount() >= pageData.totalSize) {
                    // Example: with totalSize 30 and 30 rows shown the footer reads 3; at 20 rows
                    // it reads 2.
                    refreshRecyclerView.setFooterStatus(3);
                } else {
                    refreshRecyclerView.setFooterStatus(2);
                }
            }

            @Override
            public void onFial(int error_code, String msg) {
                // Rolls back a page step made before a failed load-more so the same page can be
                // requested again; the rows already shown are kept.
                if (isLoadMore) {
                    pageIndex--;
                }
                ToastUtil.showToast(msg);
                // Flags the load as failed in the list widget before the refresh spinner stops.
                refreshRecyclerView.setLoadSuccess(false);
                loadingDialog.dismiss();
                refreshRecyclerView.finishRefresh();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icp_list);
        StatusBarHelper.setup(this);
        activity = this;
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        loadingDialog = new TextLoadingDialog(activity);
        findViewById(R.id.iv_back).setOnClickListener(new ICPCloseListener(this));
        refreshRecyclerView = findViewById(R.id.refresh_recyclerview);

        // The listener is given this activity so it can adjust pageIndex and call loadData.
        refreshRecyclerView.setOnRefreshListener(new ICPRefreshListener(this));

        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The initial request uses replace mode on the empty adapter.
        loadData(false);
    }

    /**
     * Binds each registration record to item_icp; rows have no click handling.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.ICP> {

        public ListAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_icp;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // dataList belongs to the base adapter and holds every page loaded since the last
            // refresh.
            final PageCompanyChildDetailDO.ICP icp = dataList.get(position);
            holder.getView(R.id.ll_itemview);
            TextView tvDomain = (TextView) holder.getView(R.id.tv_domain);
            // The four strings are shown as received, with no URL formatting or validation.
            tvDomain.setText(icp.domain);
            TextView tvHomeSite = (TextView) holder.getView(R.id.tv_home_site);
            tvHomeSite.setText(icp.home_site);
            TextView tvSiteName = (TextView) holder.getView(R.id.tv_site_name);
            tvSiteName.setText(icp.site_name);
            TextView tvIcpNo = (TextView) holder.getView(R.id.tv_icp_no);
            tvIcpNo.setText(icp.icp_no);
        }
    }
}
