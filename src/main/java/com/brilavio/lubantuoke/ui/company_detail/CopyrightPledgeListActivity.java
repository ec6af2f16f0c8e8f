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
import app.company.ui.detail.listeners.CopyrightPledgeCloseListener;
import app.company.ui.detail.listeners.CopyrightPledgeRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

/**
 * 版权质押
 */
public class CopyrightPledgeListActivity extends AppCompatActivity {

  /**
   * Page number for the first request; pageIndex starts at this value, so the load from onCreate
   * asks for page 0.
   */
  public static final int INITIAL_PAGE = 0;
  public int pageIndex = INITIAL_PAGE;

  public String companyName = "";
  /**
   * Fallback when the intent has no province extra; it is still sent, as the string "-1".
   */
  public int provinceCode = -1;

  public TextLoadingDialog loadingDialog;
  /**
   * Set to this in onCreate and handed to the refresh listener, layout manager and adapter.
   */
  public CopyrightPledgeListActivity activity;
  public RefreshRecyclerView refreshRecyclerView;
  public RecyclerView recyclerView;
  public ListAdapter adapter;

  /**
   * Last page the API returned; overwritten on each success and read at once to fill the adapter
   * and to compare against totalSize.
   */
  public PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge> pageData;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_copyright_pledge_list);
    StatusBarHelper.setup(this);
    this.activity = this;
    // getStringExtra returns null when the extra is missing, and that null replaces the empty
    // default.
    this.companyName = getIntent().getStringExtra("extra_company_name");
    this.provinceCode = getIntent().getIntExtra("extra_province_code", -1);
    loadingDialog = new TextLoadingDialog(this);
    findViewById(R.id.iv_back).setOnClickListener(new CopyrightPledgeCloseListener(this));
    refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
    refreshRecyclerView.setOnRefreshListener(new CopyrightPledgeRefreshListener(activity));
    // The layout manager and adapter go on the inner RecyclerView that the refresh widget exposes,
    // not on the widget itself.
    recyclerView = refreshRecyclerView.getRecyclerView();
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    adapter = new ListAdapter(activity);
    recyclerView.setAdapter(adapter);
    // First load uses replace mode, so the empty adapter takes page INITIAL_PAGE as its whole
    // list.
    loadCopyrightPledgeList(false);
  }


  /**
   * Requests page pageIndex for companyName and provinceCode. With isLoadMore true the returned
   * rows are appended to the current list; with false they replace it.
   */
  public final void loadCopyrightPledgeList(boolean isLoadMore) {
    // The loading dialog is passed in when the API object is made, and both callback paths below
    // dismiss it.
    StringHelper.showDialogAndCreateApi(loadingDialog).searchCopyrightPledgeList(companyName,
        String.valueOf(provinceCode), pageIndex,
        new Api.Callback() {
          @Override
          public void onSuccess(Object result) {
            PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge> localPageData =
                (PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge>) result;
            pageData = localPageData;
            // The widget is told the load worked and its refresh state is ended before the rows
            // change.
            refreshRecyclerView.setLoadSuccess(true);
            refreshRecyclerView.finishRefresh();
            loadingDialog.dismiss();

            loadingDialog.dismiss();
            // Append keeps the earlier pages on screen; replace drops them.
            if (isLoadMore) {
              adapter.addAll(pageData.list);
            } else {
              adapter.setDataList(pageData.list);
            }
            // Footer becomes status 3 once the adapter holds at least totalSize rows, else 2.
            // Example: totalSize 25 and a first page of 20 gives 20 < 25, so status 2; appending 5
            // more gives 25 >= 25, so status 3.
            if (adapter.getItemCount() >= pageData.totalSize) {
              refreshRecyclerView.setFooterStatus(3);
            } else {
              refreshRecyclerView.setFooterStatus(2);
            }
          }

          @Override
          public void onFial(int code, String msg) {
            // Only a failed append steps pageIndex back by one; a failed replace load leaves it
            // unchanged.
            if (isLoadMore) {
              pageIndex--;
            }
            ToastUtil.showToast(msg);
            // The load is marked failed and refreshing ends; rows already in the adapter stay as
            // they were.
            refreshRecyclerView.setLoadSuccess(false);
            loadingDialog.dismiss();
            refreshRecyclerView.finishRefresh();
          }

        });
  }


  /**
   * Non-static inner adapter inflating item_copyright_pledge; dataList, addAll and setDataList
   * come from ListBaseAdapter.
   */
  public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.CopyrightPledge> {

    public ListAdapter(Context mContext) {
      super(mContext);
    }

    @Override
    public int getLayoutId() {
      return R.layout.item_copyright_pledge;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
      PageCompanyChildDetailDO.CopyrightPledge bean = dataList.get(position);
      holder.getView(R.id.ll_itemview);
      TextView tv_name = (TextView) holder.getView(R.id.tv_name);
      tv_name.setText(bean.name);
      TextView tv_type = (TextView) holder.getView(R.id.tv_type);
      tv_type.setText(bean.type);
      TextView tv_license_no = (TextView) holder.getView(R.id.tv_license_no);
      tv_license_no.setText(bean.license_no);
      TextView tv_pledger = (TextView) holder.getView(R.id.tv_pledger);
      tv_pledger.setText(bean.pledger);
      TextView tv_pawnee = (TextView) holder.getView(R.id.tv_pawnee);
      tv_pawnee.setText(bean.pawnee);
      TextView tv_status = (TextView) holder.getView(R.id.tv_status);
      tv_status.setText(bean.status);
      TextView tv_publish_date = (TextView) holder.getView(R.id.tv_publish_date);
      tv_publish_date.setText(bean.publish_date);
      TextView tv_time_limit = (TextView) holder.getView(R.id.tv_time_limit);
      tv_time_limit.setText(bean.time_limit);
      
    }
  }
}
