/*
 * Lists DistrustPerson records for one company and province in pages and opens a detail screen
 * when a row is tapped. onCreate reads the company name and province code from the intent,
 * registers back and refresh listeners with this activity, attaches the inner adapter and loads
 * the first page in replace mode. loadDistrustPersonList sends pageIndex to the API, then fills or
 * extends the adapter and sets the footer from totalSize. Each row hands its whole record to
 * DistrustPersonDetailActivity under the key that activity reads, so the detail screen skips its
 * own fetch.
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
import app.company.detail.listeners.DistrustPersonCloseListener;
import app.company.detail.listeners.DistrustPersonRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

/**
 * 失信人列表
 */
public class DistrustPersonListActivity extends AppCompatActivity {

  /**
   * First page number requested; pageIndex is initialised to it.
   */
  public static final int INITIAL_PAGE = 0;
  public int pageIndex = INITIAL_PAGE;

  public String companyName = "";
  /**
   * Used when the intent has no province code; sent to the API as "-1".
   */
  public int provinceCode = -1;

  public TextLoadingDialog loadingDialog;
  public DistrustPersonListActivity activity;
  public RefreshRecyclerView refreshRecyclerView;
  public RecyclerView recyclerView;
  public ListAdapter adapter;

  /**
   * Latest page response, replaced on each success before its list and totalSize are read.
   */
  public PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson> pageData;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_distrust_person_list);
    StatusBarHelper.setup(this);
    this.activity = this;
    // Missing extra yields null, replacing the empty default.
    this.companyName = getIntent().getStringExtra("extra_company_name");
    this.provinceCode = getIntent().getIntExtra("extra_province_code", -1);
    loadingDialog = new TextLoadingDialog(this);
    findViewById(R.id.iv_back).setOnClickListener(new DistrustPersonCloseListener(this));
    refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
    refreshRecyclerView.setOnRefreshListener(new DistrustPersonRefreshListener(activity));
    // Layout manager and adapter are set on the RecyclerView held by the refresh widget.
    recyclerView = refreshRecyclerView.getRecyclerView();
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    adapter = new ListAdapter(activity);
    recyclerView.setAdapter(adapter);
    // Replace mode for the first request, so page INITIAL_PAGE becomes the whole list.
    loadDistrustPersonList(false);
  }


  /**
   * Requests page pageIndex. isLoadMore true appends the returned rows; false replaces the
   * adapter's list.
   */
  public final void loadDistrustPersonList(boolean isLoadMore) {
    // Both callback paths dismiss the dialog handed in here.
    StringHelper.showDialogAndCreateApi(loadingDialog).searchDistrustPersonList(companyName,
        String.valueOf(provinceCode), pageIndex,
        new Api.Callback() {
          @Override
          public void onSuccess(Object result) {
            // Unchecked cast of the untyped result to a page of DistrustPerson; another type
            // throws ClassCastException.
            PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson> localPageData =
                (PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson>) result;
            pageData = localPageData;
            // The widget's load state is set and refreshing ends before the adapter is touched.
            refreshRecyclerView.setLoadSuccess(true);
            refreshRecyclerView.finishRefresh();
            loadingDialog.dismiss();

            loadingDialog.dismiss();
            // Append for load-more; otherwise the earlier rows are dropped for the new page.
            if (isLoadMore) {
              adapter.addAll(pageData.list);
            } else {
              adapter.setDataList(pageData.list);
            }
            // Example: totalSize 8 and a first page of 8 rows gives 8 >= 8, so status 3 at once;
            // with totalSize 15 it gives status 2.
            if (adapter.getItemCount() >= pageData.totalSize) {
              refreshRecyclerView.setFooterStatus(3);
            } else {
              refreshRecyclerView.setFooterStatus(2);
            }
          }

          @Override
          public void onFial(int code, String msg) {
            // Only a failed append steps pageIndex back by one.
            if (isLoadMore) {
              pageIndex--;
            }
            ToastUtil.showToast(msg);
            // On failure the existing rows stay; only the widget state and dialog change.
            refreshRecyclerView.setLoadSuccess(false);
            loadingDialog.dismiss();
            refreshRecyclerView.finishRefresh();
          }

        });
  }


  /**
   * Inner adapter for item_distrust_person rows; dataList and the list-editing methods come from
   * ListBaseAdapter.
   */
  public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.DistrustPerson> {

    public ListAdapter(Context mContext) {
      super(mContext);
    }

    @Override
    public int getLayoutId() {
      return R.layout.item_distrust_person;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
      // Declared final so the click listener below captures this row's record.
      final PageCompanyChildDetailDO.DistrustPerson distrustPerson = dataList
          .get(position);
      View itemView = holder.getView(R.id.ll_itemview);
      TextView tv_distrust_name = (TextView) holder.getView(R.id.tv_distrust_name);
      // The name row shows company_name, and the case row shows verdict_case_number.
      tv_distrust_name.setText(distrustPerson.company_name);
      TextView tv_case_no = (TextView) holder.getView(R.id.tv_case_no);
      tv_case_no.setText(distrustPerson.verdict_case_number);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The whole record goes in as a Serializable extra, so the detail screen's null check
          // fails and it displays the record without a network request.
          Intent intent = new Intent(activity, DistrustPersonDetailActivity.class);
          intent.putExtra("extra_distrustperson", distrustPerson);
          activity.startActivity(intent);
        }
      });
    }
  }
}
