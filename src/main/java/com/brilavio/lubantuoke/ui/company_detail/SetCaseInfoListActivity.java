/*
 * Shows a paged list of case filing records for one company. Rows are display only, with no click
 * handling. onCreate reads the company name and an int province code from the intent, wires the
 * back and pull-to-refresh listeners (each built with this activity), attaches ListAdapter and
 * requests page pageNum. loadCases sends those values to Api.searchSetCaseInfoList. On success it
 * replaces or appends rows and sets the footer status from the row count against the reported
 * total. On failure it shows the server message and steps pageNum back for a load-more.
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
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO.SetCaseInfo;

import app.api.StringHelper;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.company.detail.listeners.SetCaseInfoCloseListener;
import app.company.detail.listeners.SetCaseInfoRefreshListener;

public class SetCaseInfoListActivity extends AppCompatActivity {
    /**
     * Self-reference set in onCreate and used as the adapter's Context; null before then.
     */
    public SetCaseInfoListActivity activity;

    public String companyName = "";
    /**
     * Stays -1 when the intent has no int extra for the province and is sent on as the string
     * "-1".
     */
    public int provinceCode = -1;

    public static final int FIRST_PAGE = 0;
    /**
     * Page index sent with each request, starting at 0, the same as FIRST_PAGE.
     */
    public int pageNum = 0;
    public TextLoadingDialog loadingDialog;

    /**
     * isLoadMore picks which adapter call receives the page. pageNum is sent unchanged, so callers
     * set it first.
     */
    public final void loadCases(boolean isLoadMore) {

        // Both callback paths dismiss loadingDialog, so it must exist before the first call.
        Api api = StringHelper.showDialogAndCreateApi(loadingDialog);
        api.searchSetCaseInfoList(companyName, String.valueOf(provinceCode), pageNum, new Api.Callback() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast of the callback's Object result; pageData holds the most recent
                // page.
                pageData = (PageCompanyChildDetailDO) data;
                refreshRecyclerView.setLoadSuccess(true);
                refreshRecyclerView.finishRefresh();
                loadingDialog.dismiss();

                loadingDialog.dismiss();
                // A load-more appends rows after the existing ones, while a first load or refresh
                // replaces them all.
                if (isLoadMore) adapter.addAll(pageData.list);
                else adapter.setDataList(pageData.list);

                // 已全部加载时底部状态为 3，否则为 2
                if (adapter.getItemCount() >= pageData.totalSize) {
                    refreshRecyclerView.setFooterStatus(3);
                } else {
                    refreshRecyclerView.setFooterStatus(2);
                }
            }

            @Override
            public void onFial(int code, String msg) {
                // Undoes one page step after a failed load-more, so a caller that advanced pageNum
                // first retries the same page. A failed first load leaves pageNum unchanged.
                if (isLoadMore) pageNum--;
                ToastUtil.showToast(msg);
                refreshRecyclerView.setLoadSuccess(false);
                loadingDialog.dismiss();
                // finishRefresh also runs on failure, so the refresh indicator stops in both
                // outcomes.
                refreshRecyclerView.finishRefresh();
            }
        });


    }

    public PageCompanyChildDetailDO<SetCaseInfo> pageData;

    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public RefreshRecyclerView refreshRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_set_case_info_list);
        StatusBarHelper.setup(this);

        this.activity = this;

        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, overwriting the "" default.
        companyName = intent.getStringExtra("extra_company_name");
        provinceCode = intent.getIntExtra("extra_province_code", -1);

        // activity ui------------------------------------------------------
        loadingDialog = new TextLoadingDialog(this);


        // activity ui------------------------------------------------------
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new SetCaseInfoCloseListener(this));

        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshRecyclerView.setOnRefreshListener(new SetCaseInfoRefreshListener(this));

        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before loadCases, because the result callback writes rows into
        // it.
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        // 数据加载------------------------------------------------------
        loadCases(false);
    }


    public class ListAdapter extends ListBaseAdapter<SetCaseInfo> {


        public ListAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Indexes the list filled by setDataList or addAll in loadCases.
            final SetCaseInfo setCaseInfo = dataList.get(position);

            final View itemView = holder.getView(R.id.ll_itemview);

            // Each record field is copied straight into its own TextView with no formatting, so a
            // field the server leaves null gives an empty view.
            TextView tvCaseNo = (TextView) holder.getView(R.id.tv_case_no);
            tvCaseNo.setText(setCaseInfo.case_no);
            TextView tvParty = (TextView) holder.getView(R.id.tv_party);
            tvParty.setText(setCaseInfo.party);
            TextView tvDefendant = (TextView) holder.getView(R.id.tv_defendant);
            tvDefendant.setText(setCaseInfo.defendant);
            TextView tvFirstTrial = (TextView) holder.getView(R.id.tv_first_trial);
            tvFirstTrial.setText(setCaseInfo.first_trial);
            TextView tvPlaintiff = (TextView) holder.getView(R.id.tv_plaintiff);
            tvPlaintiff.setText(setCaseInfo.plaintiff);
            TextView tvAppellee = (TextView) holder.getView(R.id.tv_appellee);
            tvAppellee.setText(setCaseInfo.appellee);
            TextView tvSetDate = (TextView) holder.getView(R.id.tv_set_date);
            tvSetDate.setText(setCaseInfo.set_date);
            TextView tvOpenCourtDate = (TextView) holder.getView(R.id.tv_open_court_date);
            tvOpenCourtDate.setText(setCaseInfo.open_court_date);
            TextView tvEndDate = (TextView) holder.getView(R.id.tv_end_date);
            tvEndDate.setText(setCaseInfo.end_date);
            TextView tvCourtName = (TextView) holder.getView(R.id.tv_court_name);
            tvCourtName.setText(setCaseInfo.court_name);
            TextView tvJudge = (TextView) holder.getView(R.id.tv_judge);
            tvJudge.setText(setCaseInfo.judge);
            TextView tvHelpJudge = (TextView) holder.getView(R.id.tv_help_judge);
            tvHelpJudge.setText(setCaseInfo.help_judge);
            TextView tvCaseStatus = (TextView) holder.getView(R.id.tv_case_status);
            tvCaseStatus.setText(setCaseInfo.case_status);
        }

        @Override
        public int getLayoutId() {
            // The row layout must contain every tv_ id used in onBindItemHolder, or getView
            // returns null for the missing one.
            return R.layout.item_set_case_info;
        }
    }
}
