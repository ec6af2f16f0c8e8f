/*
 * Shows a paged, pull-to-refresh list of MoveablePledge records for one company, and opens a
 * detail screen when a row is tapped. onCreate reads the company name and province code from the
 * intent, wires the back button and refresh listener to this activity, sets ListAdapter on the
 * RecyclerView inside RefreshRecyclerView and calls loadPledges(false). loadPledges sends
 * companyName, provinceCode and pageIndex to searchMoveablePledgeList; the callback stores the
 * page, fills the adapter and sets the footer. A tapped row's record is serialized into the intent
 * for MoveablePledgeDetailActivity, which closes if it receives none.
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
import app.company.detail.listeners.MoveablePledgeListBackListener;
import app.company.detail.listeners.MoveablePledgeListRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

/**
 * 动产抵押
 */
public class MoveablePledgeListActivity extends AppCompatActivity {

    /**
     * Page numbering starts at zero, so the first request asks for page 0.
     */
    public static final int INITIAL_PAGE_INDEX = 0;

    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;

    public int pageIndex = INITIAL_PAGE_INDEX;

    public String companyName = "";
    /**
     * -1 is used when the intent has no province code, and it is then sent to the server as the
     * string "-1".
     */
    public int provinceCode = -1;

    public TextLoadingDialog loadingDialog;

    /**
     * Replaced by each successful response, so it holds the last page received and not all the
     * rows shown.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge> page;
    public ListAdapter adapter;
    public MoveablePledgeListActivity context;


    /**
     * When isLoadMore is true, the fetched page is appended to the rows already shown. When it is
     * false, the page replaces them, as on the first load. Each request uses the current
     * pageIndex.
     */
    public final void loadPledges(boolean isLoadMore) {
        StringHelper.showDialogAndCreateApi(loadingDialog)
                .searchMoveablePledgeList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
                    @Override
                    public void onFial(int errorCode, String msg) {
                        // A failed load-more takes pageIndex back one step, for example from 4 to
                        // 3. A failed full load leaves it untouched.
                        if (isLoadMore)
                            pageIndex--;
                        ToastUtil.showToast(msg);
                        // Failure ends the refresh and closes the dialog, but it keeps whatever
                        // rows were already on screen.
                        refreshRecyclerView.setLoadSuccess(false);
                        loadingDialog.dismiss();
                        refreshRecyclerView.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The result arrives as Object and is cast to the pledge page type, and a
                        // mismatched type throws ClassCastException.
                        PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge> page = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge>) result;
                        MoveablePledgeListActivity.this.page = page;
                        refreshRecyclerView.setLoadSuccess(true);
                        refreshRecyclerView.finishRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();
                        if (isLoadMore)
                            adapter.addAll(MoveablePledgeListActivity.this.page.list);
                        else {
                            adapter.setDataList(MoveablePledgeListActivity.this.page.list);
                        }
                        // The footer status depends on whether the rows held reach the server
                        // total. With totalSize 30, 20 rows give 2 and 30 give 3. A first page of
                        // 0 rows with totalSize 0 also gives 3.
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
        setContentView(R.layout.activity_moveable_pledge_list);
        StatusBarHelper.setup(this);

        context = this;
        // A missing extra sets companyName to null, replacing the empty-string default.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        // loadPledges uses this dialog for the request and dismisses it in both callbacks, so it
        // is created first.
        loadingDialog = new TextLoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new MoveablePledgeListBackListener(this));
        refreshRecyclerView = findViewById(R.id.refresh_recyclerview);
        refreshRecyclerView.setOnRefreshListener(new MoveablePledgeListRefreshListener(this));

        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(context);
        recyclerView.setAdapter(adapter);

        // The first load replaces the list with page 0.
        loadPledges(false);
    }

    /**
     * Binds each MoveablePledge in dataList to item_moveable_pledge and makes its row open the
     * detail screen.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.MoveablePledge> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_moveable_pledge;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Declared final so the row's click listener can capture this record.
            final PageCompanyChildDetailDO.MoveablePledge moveablePledge = dataList.get(position);
            View view = holder.getView(R.id.ll_itemview);
            ((TextView) holder.getView(R.id.tv_license_no)).setText(moveablePledge.license_no);
            ((TextView) holder.getView(R.id.tv_amount)).setText(moveablePledge.amount);
            ((TextView) holder.getView(R.id.tv_status)).setText(moveablePledge.status);
            ((TextView) holder.getView(R.id.tv_login_date)).setText(moveablePledge.login_date);
            ((TextView) holder.getView(R.id.tv_login_org)).setText(moveablePledge.login_org);
            // The listener is replaced on every bind, so a recycled row opens the pledge it now
            // shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the activity held in the context field, which onCreate sets to this, to
                    // start the detail screen.
                    Context activityContext = MoveablePledgeListActivity.this.context;
                    int defaultPosition = MoveablePledgeDetailActivity.DEFAULT_POSITION;
                    Intent intent = new Intent(activityContext, MoveablePledgeDetailActivity.class);
                    // The key must match the one MoveablePledgeDetailActivity reads, or that
                    // screen finds no pledge and finishes.
                    intent.putExtra("extra_moveablepledge", moveablePledge);
                    activityContext.startActivity(intent);
                }
            });
        }
    }
}
