/*
 * Lists court notices for one company and province in pages, fetched from the API and shown in a
 * pull-to-refresh list. onCreate reads the company name and province code from the intent, hooks
 * the back and refresh listeners to this activity, attaches the inner adapter and starts a
 * replace-mode load of the first page. loadCourtNoticeList sends the current pageIndex, and its
 * callback decides from isLoadMore whether the new rows extend or replace the list. After every
 * successful load it compares the row count with totalSize to set the footer.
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
import app.company.ui.detail.listeners.CourtNoticeCloseListener;
import app.company.ui.detail.listeners.CourtNoticeRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

/**
 * 法院公告
 */
public class CourtNoticeListActivity extends AppCompatActivity {

  /**
   * First page number sent to the API; pageIndex is initialised from it.
   */
  public static final int INITIAL_PAGE = 0;
  public int pageIndex = INITIAL_PAGE;

  public String companyName = "";
  /**
   * -1 stands in when the intent lacks a province code; String.valueOf turns it into "-1" for the
   * request.
   */
  public int provinceCode = -1;

  public TextLoadingDialog loadingDialog;
  public CourtNoticeListActivity activity;
  public RefreshRecyclerView refreshRecyclerView;
  public RecyclerView recyclerView;
  public ListAdapter adapter;

  /**
   * Holds the most recent page response; the success callback swaps it in before reading list and
   * totalSize from it.
   */
  public PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice> pageData;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_court_notice_list);
    StatusBarHelper.setup(this);
    this.activity = this;
    // A missing extra makes this null rather than keeping the empty string.
    this.companyName = getIntent().getStringExtra("extra_company_name");
    this.provinceCode = getIntent().getIntExtra("extra_province_code", -1);
    loadingDialog = new TextLoadingDialog(this);
    findViewById(R.id.iv_back).setOnClickListener(new CourtNoticeCloseListener(this));
    refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
    refreshRecyclerView.setOnRefreshListener(new CourtNoticeRefreshListener(activity));
    // The RecyclerView is owned by the refresh widget; only its layout manager and adapter are set
    // here.
    recyclerView = refreshRecyclerView.getRecyclerView();
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    adapter = new ListAdapter(activity);
    recyclerView.setAdapter(adapter);
    // Initial call in replace mode so the empty adapter receives page INITIAL_PAGE.
    loadCourtNoticeList(false);
  }


  /**
   * Fetches page pageIndex of court notices. isLoadMore true appends the returned rows; false
   * replaces the adapter's list.
   */
  public final void loadCourtNoticeList(boolean isLoadMore) {
    // Every callback path dismisses the dialog given here.
    StringHelper.showDialogAndCreateApi(loadingDialog).searchCourtNoticeList(companyName,
        String.valueOf(provinceCode), pageIndex,
        new Api.Callback() {
          @Override
          public void onSuccess(Object result) {
            // Unchecked cast of the untyped result to a page of CourtNotice; any other type fails
            // with ClassCastException.
            PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice> localPageData =
                (PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice>) result;
            pageData = localPageData;
            // The widget's load state is set and refreshing stops before the adapter changes.
            refreshRecyclerView.setLoadSuccess(true);
            refreshRecyclerView.finishRefresh();
            loadingDialog.dismiss();

            loadingDialog.dismiss();
            // Load-more adds to the end; otherwise the new page becomes the whole list.
            if (isLoadMore) {
              adapter.addAll(pageData.list);
            } else {
              adapter.setDataList(pageData.list);
            }
            // Example: totalSize 12 with 10 rows after page 0 gives status 2; after a further 2
            // rows are appended, 12 >= 12 gives status 3.
            if (adapter.getItemCount() >= pageData.totalSize) {
              refreshRecyclerView.setFooterStatus(3);
            } else {
              refreshRecyclerView.setFooterStatus(2);
            }
          }

          @Override
          public void onFial(int code, String msg) {
            // pageIndex goes down by one only when an append fails.
            if (isLoadMore) {
              pageIndex--;
            }
            ToastUtil.showToast(msg);
            // Failure leaves the adapter's rows untouched and only resets the widget state.
            refreshRecyclerView.setLoadSuccess(false);
            loadingDialog.dismiss();
            refreshRecyclerView.finishRefresh();
          }

        });
  }


  /**
   * Inner adapter for item_court_notice rows; its dataList and list-editing methods are inherited
   * from ListBaseAdapter.
   */
  public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.CourtNotice> {

    public ListAdapter(Context mContext) {
      super(mContext);
    }

    @Override
    public int getLayoutId() {
      return R.layout.item_court_notice;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
      // The row at position supplies six text fields, each copied unchanged into its TextView.
      PageCompanyChildDetailDO.CourtNotice bean = dataList.get(position);
      holder.getView(R.id.ll_itemview);
      TextView tv_date = (TextView) holder.getView(R.id.tv_date);
      tv_date.setText(bean.date);
      TextView tv_type = (TextView) holder.getView(R.id.tv_type);
      tv_type.setText(bean.type);
      TextView tv_cause = (TextView) holder.getView(R.id.tv_cause);
      tv_cause.setText(bean.cause);
      TextView tv_people = (TextView) holder.getView(R.id.tv_people);
      tv_people.setText(bean.people);
      TextView tv_court = (TextView) holder.getView(R.id.tv_court);
      tv_court.setText(bean.court);
      TextView tv_content = (TextView) holder.getView(R.id.tv_content);
      tv_content.setText(bean.content);
    }
  }
}
