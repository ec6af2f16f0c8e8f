/*
 * Displays open-court notices for a company and province as a paged, refreshable list. Company
 * name and province code come from the intent in onCreate, which also attaches back and refresh
 * listeners, sets the adapter on the widget's RecyclerView and calls loadCourtOpenNoticeList in
 * replace mode. That method sends pageIndex to the API; on success it stores the page, fills or
 * extends the adapter and picks the footer status by comparing the row count with totalSize. On
 * failure it shows the server message and, for an append, moves pageIndex back by one. The inner
 * adapter binds twelve text fields per notice.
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
import app.company.detail.listeners.CourtOpenNoticeCloseListener;
import app.company.detail.listeners.CourtOpenNoticeRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

/**
 * 法院开庭公告
 */
public class CourtOpenNoticeListActivity extends AppCompatActivity {

  /**
   * Page number of the first request; pageIndex begins here.
   */
  public static final int INITIAL_PAGE = 0;
  public int pageIndex = INITIAL_PAGE;

  public String companyName = "";
  /**
   * Default when the intent carries no province code; still sent to the API as "-1".
   */
  public int provinceCode = -1;

  public TextLoadingDialog loadingDialog;
  /**
   * Points at this activity once onCreate runs; used for the listener, layout manager and adapter.
   */
  public CourtOpenNoticeListActivity activity;
  public RefreshRecyclerView refreshRecyclerView;
  public RecyclerView recyclerView;
  public ListAdapter adapter;

  /**
   * Latest page from the API, replaced on each successful load before its list and totalSize are
   * read.
   */
  public PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice> pageData;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_court_open_notice_list);
    StatusBarHelper.setup(this);
    this.activity = this;
    // Absent extra gives null here, overwriting the empty default.
    this.companyName = getIntent().getStringExtra("extra_company_name");
    this.provinceCode = getIntent().getIntExtra("extra_province_code", -1);
    loadingDialog = new TextLoadingDialog(this);
    findViewById(R.id.iv_back).setOnClickListener(new CourtOpenNoticeCloseListener(this));
    refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
    refreshRecyclerView.setOnRefreshListener(new CourtOpenNoticeRefreshListener(activity));
    // The adapter and layout manager belong on the RecyclerView inside the refresh widget.
    recyclerView = refreshRecyclerView.getRecyclerView();
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    adapter = new ListAdapter(activity);
    recyclerView.setAdapter(adapter);
    // Replace mode for the first fetch, so page INITIAL_PAGE fills the empty adapter.
    loadCourtOpenNoticeList(false);
  }


  /**
   * Loads page pageIndex of open-court notices. isLoadMore true appends the page to the shown rows;
   * false replaces them.
   */
  public final void loadCourtOpenNoticeList(boolean isLoadMore) {
    // The dialog passed here is dismissed by both callbacks.
    StringHelper.showDialogAndCreateApi(loadingDialog).searchCourtOpenNoticeList(companyName,
        String.valueOf(provinceCode), pageIndex,
        new Api.Callback() {
          @Override
          public void onSuccess(Object result) {
            // The untyped result is cast to a page of CourtOpenNotice; a different type throws
            // ClassCastException.
            PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice> localPageData =
                (PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice>) result;
            pageData = localPageData;
            // Load state and refresh end are set on the widget before the list changes.
            refreshRecyclerView.setLoadSuccess(true);
            refreshRecyclerView.finishRefresh();
            loadingDialog.dismiss();

            // isLoadMore true adds rows after the current ones; false discards them for the new
            // page.
            if (isLoadMore) {
              adapter.addAll(pageData.list);
            } else {
              adapter.setDataList(pageData.list);
            }
            // Status 3 when the adapter has caught up with totalSize, 2 while rows remain.
            // Example: totalSize 30, 20 rows so far gives 20 < 30 and status 2; 30 rows gives
            // status 3.
            if (adapter.getItemCount() >= pageData.totalSize) {
              refreshRecyclerView.setFooterStatus(3);
            } else {
              refreshRecyclerView.setFooterStatus(2);
            }
          }

          @Override
          public void onFial(int code, String msg) {
            // A failed append moves pageIndex back one step; a failed replace does not touch it.
            if (isLoadMore) {
              pageIndex--;
            }
            ToastUtil.showToast(msg);
            // Failure changes only the widget state and dialog; displayed rows are kept.
            refreshRecyclerView.setLoadSuccess(false);
            loadingDialog.dismiss();
            refreshRecyclerView.finishRefresh();
          }

        });
  }


  /**
   * Inner adapter inflating item_court_open_notice; dataList and the add and set methods come from
   * ListBaseAdapter.
   */
  public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.CourtOpenNotice> {

    public ListAdapter(Context mContext) {
      super(mContext);
    }

    @Override
    public int getLayoutId() {
      return R.layout.item_court_open_notice;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
      // Each of the twelve CourtOpenNotice fields is copied as-is into the TextView with the
      // matching id.
      PageCompanyChildDetailDO.CourtOpenNotice bean = dataList.get(position);
      holder.getView(R.id.ll_itemview);
      TextView tv_open_date = (TextView) holder.getView(R.id.tv_open_date);
      tv_open_date.setText(bean.open_date);
      TextView tv_case_no = (TextView) holder.getView(R.id.tv_case_no);
      tv_case_no.setText(bean.case_no);
      TextView tv_case_reason = (TextView) holder.getView(R.id.tv_case_reason);
      tv_case_reason.setText(bean.case_reason);
      TextView tv_plaintifflist = (TextView) holder.getView(R.id.tv_plaintifflist);
      tv_plaintifflist.setText(bean.plaintifflist);
      TextView tv_defendantlist = (TextView) holder.getView(R.id.tv_defendantlist);
      tv_defendantlist.setText(bean.defendantlist);
      TextView tv_content = (TextView) holder.getView(R.id.tv_content);
      tv_content.setText(bean.content);
      TextView tv_region = (TextView) holder.getView(R.id.tv_region);
      tv_region.setText(bean.region);
      TextView tv_department = (TextView) holder.getView(R.id.tv_department);
      tv_department.setText(bean.department);
      TextView tv_judge = (TextView) holder.getView(R.id.tv_judge);
      tv_judge.setText(bean.judge);
      TextView tv_judge_type = (TextView) holder.getView(R.id.tv_judge_type);
      tv_judge_type.setText(bean.judge_type);
      TextView tv_court = (TextView) holder.getView(R.id.tv_court);
      tv_court.setText(bean.court);
      TextView tv_tribunal = (TextView) holder.getView(R.id.tv_tribunal);
      tv_tribunal.setText(bean.tribunal);
    }
  }
}
