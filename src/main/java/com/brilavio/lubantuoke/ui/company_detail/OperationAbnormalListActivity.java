/*
 * Shows a company's operation-abnormal records as a paged, pull-to-refresh list, using the company
 * name and province code taken from the launching intent. onCreate hands this activity to separate
 * back and refresh listener objects, attaches ListAdapter to the RecyclerView inside
 * RefreshRecyclerView, and loads the first page with loadData(false). loadData sends the current
 * public pageIndex field with the request. On success it replaces or appends the adapter rows and
 * sets the footer state. On a failed load-more it steps pageIndex back by one, so a load-more call
 * expects pageIndex to already name the page it wants.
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
import app.company.detail.listeners.OperationAbnormalBackListener;
import app.company.detail.listeners.OperationAbnormalRefreshListener;
import app.ui.dialog.TextLoadingDialog;
import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;

public class OperationAbnormalListActivity extends AppCompatActivity {
	
	public OperationAbnormalListActivity activity;
	public RefreshRecyclerView refreshRecyclerView;
	public static final int START_PAGE = 0;
	/**
	 * Sent unchanged as the page number on every request; inside this class it is changed only by
	 * the step back after a failed load-more.
	 */
	public int pageIndex = START_PAGE;
	public RecyclerView recyclerView;
	public ListAdapter adapter;
	public PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal> pageData;
	public TextLoadingDialog loadingDialog;
	public String companyName="";
	/**
	 * Stays -1 when the intent has no province extra, and is then sent to the server as the string
	 * "-1".
	 */
	public int provinceCode=-1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operation_abnormal_list);
		StatusBarHelper.setup(this);
		activity = this;
		// getStringExtra returns null when the extra is absent, which replaces the "" default.
		companyName = getIntent().getStringExtra("extra_company_name");
		provinceCode = getIntent().getIntExtra("extra_province_code",-1);
		loadingDialog = new TextLoadingDialog(this);
		// Both listeners get the activity itself, so they can reach its public fields and
		// loadData.
		findViewById(R.id.iv_back).setOnClickListener(new OperationAbnormalBackListener(this));
		//列表
		refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
		refreshRecyclerView.setOnRefreshListener(new OperationAbnormalRefreshListener(this));
		recyclerView = refreshRecyclerView.getRecyclerView();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter is created empty; rows first appear when the first loadData call succeeds.
		adapter = new ListAdapter(activity);
		recyclerView.setAdapter(adapter);
		//默认加载列表
		loadData(false);
	}

	/**
	 * When isLoadMore is true, the returned page is appended to the rows already shown; when false,
	 * it replaces them. The loading dialog shown at request start is dismissed on both success and
	 * failure.
	 */
	public final void loadData(final boolean isLoadMore){
		StringHelper.showDialogAndCreateApi(loadingDialog).searchOperationAbnormalList(
				companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
					@Override
					public void onSuccess(Object data) {
						pageData = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal>) data;
						refreshRecyclerView.setLoadSuccess(true);
						refreshRecyclerView.finishRefresh();
						loadingDialog.dismiss();
						loadingDialog.dismiss();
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
						// Only a load-more undoes the page step; a failed refresh leaves pageIndex
						// and the shown rows as they were.
						if (isLoadMore) {
							pageIndex--;
						}
						ToastUtil.showToast(msg);
						refreshRecyclerView.setLoadSuccess(false);
						loadingDialog.dismiss();
						refreshRecyclerView.finishRefresh();
					}
				});
	}

	/**
	 * Binds one record's entry date, reason and organisation and its leave date, reason and
	 * organisation to six TextViews in item_operation_abnormal.
	 */
	public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.OperationAbnormal> {
		
		public ListAdapter(Context context) {
			super(context);
		}
		
		@Override
		public int getLayoutId() {
			return R.layout.item_operation_abnormal;
		}
		
		@Override
		public void onBindItemHolder(final SuperViewHolder holder,int position) {
			// dataList is the row list held by ListBaseAdapter, filled by setDataList and addAll
			// in loadData.
			final PageCompanyChildDetailDO.OperationAbnormal item= dataList.get(position);
			holder.getView(R.id.ll_itemview);
			TextView tv_enter_date = (TextView) holder.getView(R.id.tv_enter_date);
			tv_enter_date.setText(item.enter_date);
			TextView tv_enter_reason = (TextView) holder.getView(R.id.tv_enter_reason);
			tv_enter_reason.setText(item.enter_reason);
			TextView tv_enter_org = (TextView) holder.getView(R.id.tv_enter_org);
			tv_enter_org.setText(item.enter_org);
			TextView tv_leave_date = (TextView) holder.getView(R.id.tv_leave_date);
			tv_leave_date.setText(item.leave_date);
			TextView tv_leave_reason = (TextView) holder.getView(R.id.tv_leave_reason);
			tv_leave_reason.setText(item.leave_reason);
			TextView tv_leave_org = (TextView) holder.getView(R.id.tv_leave_org);
			tv_leave_org.setText(item.leave_org);
			
		}
		
	}
	
}
