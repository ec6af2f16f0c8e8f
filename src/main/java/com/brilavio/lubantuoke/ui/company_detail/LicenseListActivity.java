/*
 * Shows a paged, pull-to-refresh list of licenses for one company. onCreate reads the company name
 * and province code from the launching intent, wires the back button and refresh listener to this
 * activity, attaches ListAdapter to the RecyclerView inside RefreshRecyclerView, then calls
 * loadData(false). loadData sends companyName, provinceCode and pageIndex to searchLicenseList;
 * its callback stores the page, fills the adapter and sets the footer. The fields are public, and
 * both listener objects receive this activity. loadingDialog and adapter must exist before
 * loadData runs, because both callbacks use them.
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
import app.company.detail.listeners.LicenseListCloseListener;
import app.company.detail.listeners.LicenseListRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

public class LicenseListActivity extends AppCompatActivity {
    /**
     * Pages count from zero, so the first request asks for page 0.
     */
    public static final int INITIAL_PAGE_INDEX = 0;

    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;

    public int pageIndex = INITIAL_PAGE_INDEX;

    public String companyName = "";
    /**
     * -1 stays when the intent has no province code, and it is then sent to the server as the
     * string "-1".
     */
    public int provinceCode = -1;

    public TextLoadingDialog loadingDialog;

    /**
     * Holds only the latest server response, replaced on each success, so its totalSize and list
     * describe that response and not every row shown.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.License> page;
    public ListAdapter adapter;
    public LicenseListActivity context;


    /**
     * When isLoadMore is true, the fetched page is appended to the rows already shown. When it is
     * false, the page replaces them, as on the first load. Each request uses the current
     * pageIndex.
     */
    public final void loadData(boolean isLoadMore) {

        StringHelper.showDialogAndCreateApi(loadingDialog)
                .searchLicenseList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
                    @Override
                    public void onFial(int errorCode, String msg) {
                        // A failed load-more takes pageIndex back by one, for example from 3 to 2.
                        // A failed first load or refresh leaves pageIndex unchanged.
                        if (isLoadMore)
                            pageIndex--;
                        ToastUtil.showToast(msg);
                        // Failure still ends the refresh and closes the dialog, so the screen does
                        // not stay waiting. Rows already shown are kept.
                        refreshRecyclerView.setLoadSuccess(false);
                        loadingDialog.dismiss();
                        refreshRecyclerView.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The callback delivers an untyped Object, so it is cast to the license
                        // page type here. A result of any other type would throw
                        // ClassCastException.
                        PageCompanyChildDetailDO<PageCompanyChildDetailDO.License> page = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.License>) result;
                        LicenseListActivity.this.page = page;
                        refreshRecyclerView.setLoadSuccess(true);
                        refreshRecyclerView.finishRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();
                        if (isLoadMore)
                            adapter.addAll(LicenseListActivity.this.page.list);
                        else {
                            adapter.setDataList(LicenseListActivity.this.page.list);
                        }
                        // The footer status is chosen by comparing the rows held with the server
                        // total. With totalSize 25, 20 rows give 2 and 25 rows give 3. An empty
                        // first page with totalSize 0 gives 3.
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
        setContentView(R.layout.activity_license_list);
        StatusBarHelper.setup(this);

        context = this;
        // getStringExtra returns null when the extra is missing, which replaces the empty-string
        // default.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        // Created before the first loadData, which passes it to the request helper and dismisses
        // it in both callbacks.
        loadingDialog = new TextLoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new LicenseListCloseListener(this));
        refreshRecyclerView = findViewById(R.id.refresh_recyclerview);
        refreshRecyclerView.setOnRefreshListener(new LicenseListRefreshListener(this));

        // The list view lives inside RefreshRecyclerView, so the layout manager and adapter go on
        // that inner RecyclerView.
        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(context);
        recyclerView.setAdapter(adapter);

        // The first load replaces the rows with page pageIndex, which is 0 here.
        loadData(false);
    }

    /**
     * Binds each License to item_license_list from dataList, which loadData fills through
     * setDataList or addAll. These rows are display-only, because no click handler is set.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.License> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_license_list;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PageCompanyChildDetailDO.License entity = dataList.get(position);
            holder.getView(R.id.ll_itemview);
            ((TextView) holder.getView(R.id.tv_issue_authority)).setText(entity.issue_authority);
            ((TextView) holder.getView(R.id.tv_validity_to)).setText(entity.validity_to);
            ((TextView) holder.getView(R.id.tv_validity_from)).setText(entity.validity_from);
            ((TextView) holder.getView(R.id.tv_license_content)).setText(entity.license_content);
            ((TextView) holder.getView(R.id.tv_license_name)).setText(entity.license_name);
            ((TextView) holder.getView(R.id.tv_license_number)).setText(entity.license_number);
        }
    }
}
