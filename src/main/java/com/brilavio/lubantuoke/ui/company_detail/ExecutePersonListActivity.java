/*
 * Lists a company's execution records in a paged list that can be pulled to refresh, and opens a
 * detail screen for a tapped row. onCreate reads the company name and province code from the
 * intent, builds the list and adapter, and requests the first page with isLoadMore false. loadData
 * sends pageIndex to the API and either replaces or extends the adapter's list, then sets the
 * footer from the running item count against the reported total. The refresh and back-arrow
 * listeners are separate classes given this activity, which keeps its fields public for them. Each
 * row passes its whole record to ExecutePersonDetailActivity, so the detail screen needs no
 * further request.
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

import app.company.detail.listeners.ExecutePersonCloseListener;
import app.company.detail.listeners.ExecutePersonRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;

public class ExecutePersonListActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Page number sent with each request; it starts at 0 and is changed only by the failure path
     * here or by code outside this class.
     */
    public int pageIndex = DEFAULT_VALUE;
    public String companyName = "";
    /**
     * -1 is both the initial value and the fallback when the intent has no province extra; it is
     * sent to the API as the string "-1".
     */
    public int provinceCode = -1;
    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    /**
     * Self-reference used by the inner adapter, the dialog and the row click listener as their
     * Context.
     */
    public ExecutePersonListActivity activity;
    public TextLoadingDialog loadingDialog;
    /**
     * Holds only the most recent page response; its totalSize drives the footer state.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson> pageData;

    /**
     * Requests page pageIndex. With isLoadMore true the results are appended to the adapter; with
     * false they replace its contents.
     */
    public final void loadData(boolean isLoadMore) {
        StringHelper.showDialogAndCreateApi(loadingDialog).searchExecutePersonList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson> data) {
                // The adapter keeps the accumulated rows, while this field is overwritten with
                // each response.
                pageData = data;
                refreshRecyclerView.setLoadSuccess(true);
                refreshRecyclerView.finishRefresh();
                loadingDialog.dismiss();
                loadingDialog.dismiss();
                // A refresh (false) discards earlier rows, and a load-more (true) keeps them and
                // appends the new page.
                if (isLoadMore) {
                    adapter.addAll(pageData.list);
                } else {
                    adapter.setDataList(pageData.list);
                }
                // footer status 3: everything loaded, 2: more pages available
                if (adapter.getItemCount() >= pageData.totalSize) {
                    // For example, with totalSize 25, two pages of 10 leave 20 rows and status 2,
                    // and a third page brings the count to 25 and status 3.
                    refreshRecyclerView.setFooterStatus(3);
                } else {
                    refreshRecyclerView.setFooterStatus(2);
                }
            }

            @Override
            public void onFial(int error_code, String msg) {
                // A failed load-more steps pageIndex back by one, so a caller that advanced it
                // before asking for the next page will request the same page again; the rows
                // already shown are left as they are.
                if (isLoadMore) {
                    pageIndex--;
                }
                ToastUtil.showToast(msg);
                // Reports the failure to the list widget before the refresh indicator is stopped.
                refreshRecyclerView.setLoadSuccess(false);
                loadingDialog.dismiss();
                refreshRecyclerView.finishRefresh();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_execute_person_list);
        StatusBarHelper.setup(this);
        activity = this;
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        loadingDialog = new TextLoadingDialog(activity);
        findViewById(R.id.iv_back).setOnClickListener(new ExecutePersonCloseListener(this));
        refreshRecyclerView = findViewById(R.id.refresh_recyclerview);

        // The listener gets this activity so it can change pageIndex and call loadData.
        refreshRecyclerView.setOnRefreshListener(new ExecutePersonRefreshListener(this));

        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The first load replaces the adapter's empty list instead of appending to it.
        loadData(false);
    }

    /**
     * Inner (non-static) class so it can reach the activity field when starting the detail screen.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.ExecutePerson> {

        public ListAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_execute_person;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // dataList is the base adapter's list, filled by setDataList and addAll in loadData.
            final PageCompanyChildDetailDO.ExecutePerson executePerson = dataList.get(position);
            View llItemview = holder.getView(R.id.ll_itemview);
            TextView tvExecuteName = (TextView) holder.getView(R.id.tv_execute_name);
            tvExecuteName.setText(executePerson.exed_name);
            TextView tvCaseNo = (TextView) holder.getView(R.id.tv_case_no);
            tvCaseNo.setText(executePerson.case_no);
            // A new listener is made on each bind and captures this row's record, so a recycled
            // view opens the record it currently shows.
            llItemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ExecutePersonDetailActivity.class);
                    // The record travels as a serializable extra under the key the detail screen
                    // reads first.
                    intent.putExtra("extra_executeperson", executePerson);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
