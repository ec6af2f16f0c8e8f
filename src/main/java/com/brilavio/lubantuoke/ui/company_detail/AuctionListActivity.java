/*
 * Shows a paged list of a company's court auctions, filtered by a company name and a province code
 * from the launching intent. onCreate wires up the back and refresh listeners and the adapter,
 * then calls loadAuctions(false) for the first page. Each response either replaces or appends
 * rows, and the footer is set by comparing the row count with totalSize. Tapping a row sends that
 * Auction object to AuctionDetailActivity, which shows all of its fields without a further
 * request.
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

import app.company.detail.listeners.AuctionListBackListener;
import app.company.detail.listeners.AuctionListRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;

public class AuctionListActivity extends AppCompatActivity {

    /**
     * Self reference used as the Context for the adapter and for starting the detail screen.
     */
    public AuctionListActivity activity;

    public String companyName = "";
    /**
     * Filled in onCreate; -1 stays when the intent has no province extra and is sent as "-1".
     */
    public int provinceCode = -1;
    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;

    public static final int DEFAULT_PAGE = 0;
    /**
     * Page index for the next request, starting at 0; only a failed load-more changes it here, by
     * stepping it back.
     */
    public int pageIndex = DEFAULT_PAGE;

    public TextLoadingDialog loadingDialog;

    /**
     * Replaced on every successful load; the footer check uses its list and totalSize.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction> pageDetail;

    /**
     * The loading dialog is shown while the request runs; on both success and failure it is
     * dismissed and the refresh is finished.
     */
    public final void loadAuctions(final boolean isLoadMore) {
        StringHelper.showDialogAndCreateApi(loadingDialog)
                .searchAuctionList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>>() {
                    @Override
                    public void onFial(int code, String reason) {
                        if (isLoadMore) {
                            // Rolls back the page index only for a failed load-more, so a failed
                            // refresh keeps the current index.
                            pageIndex--;
                        }
                        ToastUtil.showToast(reason);
                        // Marks the load failed and closes the refresh; the rows on screen are
                        // kept.
                        refreshRecyclerView.setLoadSuccess(false);
                        loadingDialog.dismiss();
                        refreshRecyclerView.finishRefresh();
                    }

                    @Override
                    public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction> data) {
                        pageDetail = data;
                        refreshRecyclerView.setLoadSuccess(true);
                        refreshRecyclerView.finishRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();
                        // Appends the page for load-more, otherwise swaps in the page as the
                        // entire list.
                        if (isLoadMore) {
                            adapter.addAll(pageDetail.list);
                        } else {
                            adapter.setDataList(pageDetail.list);
                        }
                        // Status 3 once rows reach totalSize, else 2; with totalSize 12, holding
                        // 10 rows gives 2 and holding 12 gives 3.
                        if (adapter.getItemCount() >= pageDetail.totalSize) {
                            refreshRecyclerView.setFooterStatus(3);
                        } else {
                            refreshRecyclerView.setFooterStatus(2);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_list);
        StatusBarHelper.setup(this);
        activity = this;
        // A missing extra makes companyName null rather than "".
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        loadingDialog = new TextLoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new AuctionListBackListener(this));
        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshRecyclerView.setOnRefreshListener(new AuctionListRefreshListener(this));
        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The initial load passes false, so rows are replaced, not appended.
        loadAuctions(false);
    }

    /**
     * Binds title, date, court and starting price for each Auction and makes the whole row open
     * its detail screen.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Auction> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_auction;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final PageCompanyChildDetailDO.Auction auction = dataList.get(position);
            View ll_itemview = holder.getView(R.id.ll_itemview);

            TextView tv_title = holder.getView(R.id.tv_title);
            tv_title.setText(auction.title);

            TextView tv_auction_date = holder.getView(R.id.tv_auction_date);
            tv_auction_date.setText(auction.auction_date);

            TextView tv_court = holder.getView(R.id.tv_court);
            tv_court.setText(auction.court);

            TextView tv_startprice = holder.getView(R.id.tv_startprice);
            tv_startprice.setText(auction.startprice);

            // The row's auction is captured as final so the click handler sends the object that
            // was bound at this position.
            ll_itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AuctionDetailActivity.class);
                    // Stored as a Serializable extra under "extra_auction", the key
                    // AuctionDetailActivity reads back.
                    intent.putExtra("extra_auction", auction);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
