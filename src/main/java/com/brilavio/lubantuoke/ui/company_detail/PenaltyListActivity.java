/*
 * Lists a company's administrative penalties, page by page, for the company name and province code
 * passed in the launching intent. onCreate connects the back button and pull-to-refresh to
 * listener classes that take this activity, sets a vertical LinearLayoutManager and an empty
 * ListAdapter, then asks for the first page. loadData posts pageIndex with the request, then
 * either adds the returned rows to the existing ones or replaces them. It compares the new row
 * count with the server's totalSize to choose the footer state. After a failed load-more it lowers
 * pageIndex by one, so the next attempt asks for the same page again.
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
import app.client.company.detail.listeners.PenaltyListBackListener;
import app.client.company.detail.listeners.PenaltyListRefreshListener;
import app.ui.dialog.TextLoadingDialog;
import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;

public class PenaltyListActivity extends AppCompatActivity {
	
	public PenaltyListActivity activity;
	public RefreshRecyclerView refreshRecyclerView;
	public static final int START_PAGE = 0;
	/**
	 * Starts at START_PAGE (0); this class lowers it only after a failed load-more.
	 */
	public int pageIndex = START_PAGE;
	public RecyclerView recyclerView;
	public ListAdapter adapter;
	public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty> pageData;
	public TextLoadingDialog loadingDialog;
	/**
	 * Overwritten in onCreate; becomes null if the launching intent has no "extra_company_name".
	 */
	public String companyName="";
	/**
	 * The -1 default survives when no province extra is supplied and goes to the server as "-1".
	 */
	public int provinceCode=-1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_penalty_list);
		StatusBarHelper.setup(this);
		activity = this;
		companyName = getIntent().getStringExtra("extra_company_name");
		provinceCode = getIntent().getIntExtra("extra_province_code",-1);
		loadingDialog = new TextLoadingDialog(this);
		// The back listener receives the activity rather than a lambda, so its behaviour lives in
		// its own class.
		findViewById(R.id.iv_back).setOnClickListener(new PenaltyListBackListener(this));
		//列表
		refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
		// The refresh listener gets the activity so it can adjust pageIndex and call loadData.
		refreshRecyclerView.setOnRefreshListener(new PenaltyListRefreshListener(this));
		recyclerView = refreshRecyclerView.getRecyclerView();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ListAdapter(activity);
		recyclerView.setAdapter(adapter);
		//默认加载列表
		loadData(false);
	}

	/**
	 * When isLoadMore is true, the page is added after the rows already shown; when false, the
	 * adapter's rows are replaced by this page. The dialog opened with the request is dismissed
	 * whichever callback runs.
	 */
	public final void loadData(final boolean isLoadMore){
		StringHelper.showDialogAndCreateApi(loadingDialog).searchPenaltyList(
				companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
					@Override
					public void onSuccess(Object data) {
						pageData = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty>) data;
						// Success is reported to the refresh view and the pull animation is ended
						// before the rows change.
						refreshRecyclerView.setLoadSuccess(true);
						refreshRecyclerView.finishRefresh();
						loadingDialog.dismiss();
						loadingDialog.dismiss();
						// addAll keeps earlier pages in place, while setDataList discards them, so
						// a refresh shows only the returned page.
						if (isLoadMore) {
							adapter.addAll(pageData.list);
						} else {
							adapter.setDataList(pageData.list);
						}
						//已全部加载
						if (adapter.getItemCount() >= pageData.totalSize) {
							refreshRecyclerView.setFooterStatus(3);
						} else {
							refreshRecyclerView.setFooterStatus(2);
						}
					}
					@Override
					public void onFial(int code, String msg) {
						// The step back applies only to load-more; a failed refresh leaves both
						// rows and page number untouched.
						if (isLoadMore) {
							pageIndex--;
						}
						// The server's failure message is shown as is; the error code is not used.
						ToastUtil.showToast(msg);
						refreshRecyclerView.setLoadSuccess(false);
						loadingDialog.dismiss();
						refreshRecyclerView.finishRefresh();
					}
				});
	}

	/**
	 * Binds nine penalty fields, from decision number and type through the issuing organisation,
	 * to TextViews in item_penalty; rows have no click action.
	 */
	public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Penalty> {
		
		public ListAdapter(Context context) {
			super(context);
		}
		
		@Override
		public int getLayoutId() {
			return R.layout.item_penalty;
		}
		
		@Override
		public void onBindItemHolder(final SuperViewHolder holder,int position) {
			// The item comes from ListBaseAdapter's dataList, so position is read against whatever
			// loadData last stored there.
			final PageCompanyChildDetailDO.Penalty item= dataList.get(position);
			holder.getView(R.id.ll_itemview);
			TextView tv_penalties_no = (TextView) holder.getView(R.id.tv_penalties_no);
			tv_penalties_no.setText(item.penalties_no);
			TextView tv_penalties_type = (TextView) holder.getView(R.id.tv_penalties_type);
			tv_penalties_type.setText(item.penalties_type);
			TextView tv_penalties_reason = (TextView) holder.getView(R.id.tv_penalties_reason);
			tv_penalties_reason.setText(item.penalties_reason);
			TextView tv_penalties_with = (TextView) holder.getView(R.id.tv_penalties_with);
			tv_penalties_with.setText(item.penalties_with);
			TextView tv_penalties_result = (TextView) holder.getView(R.id.tv_penalties_result);
			tv_penalties_result.setText(item.penalties_result);
			TextView tv_penalties_date = (TextView) holder.getView(R.id.tv_penalties_date);
			tv_penalties_date.setText(item.penalties_date);
			TextView tv_penalties_open_date = (TextView) holder.getView(R.id.tv_penalties_open_date);
			tv_penalties_open_date.setText(item.penalties_open_date);
			TextView tv_penalties_status = (TextView) holder.getView(R.id.tv_penalties_status);
			tv_penalties_status.setText(item.penalties_status);
			TextView tv_penalties_org = (TextView) holder.getView(R.id.tv_penalties_org);
			tv_penalties_org.setText(item.penalties_org);
			
		}
		
	}
	
}
