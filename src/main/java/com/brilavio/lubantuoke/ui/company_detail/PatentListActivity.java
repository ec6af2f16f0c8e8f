/*
 * Shows a company's patents as a paged, pull-to-refresh list keyed by the company name and
 * province code from the launching intent. onCreate wires the back and refresh listeners, which
 * receive this activity, attaches ListAdapter and loads the first page with loadData(false).
 * loadData appends or replaces rows and sets the footer from the running row count against the
 * server total. A failed load-more steps pageIndex back by one. Tapping a row opens
 * PatentDetailActivity with that row's Patent object, so the detail screen shows it without a
 * second request.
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
import app.company.detail.listeners.PatentListBackListener;
import app.client.company.detail.listeners.PatentListRefreshListener;
import app.ui.dialog.TextLoadingDialog;
import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;

public class PatentListActivity extends AppCompatActivity {
	
	public PatentListActivity activity;
	public RefreshRecyclerView refreshRecyclerView;
	public static final int START_PAGE = 0;
	/**
	 * Read as-is for each request; within this class it only moves, backwards, after a failed
	 * load-more.
	 */
	public int pageIndex = START_PAGE;
	public RecyclerView recyclerView;
	public ListAdapter adapter;
	public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent> pageData;
	public TextLoadingDialog loadingDialog;
	public String companyName="";
	/**
	 * -1 is the fallback when the intent has no province extra, and it is sent as "-1".
	 */
	public int provinceCode=-1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patent_list);
		StatusBarHelper.setup(this);
		activity = this;
		companyName = getIntent().getStringExtra("extra_company_name");
		provinceCode = getIntent().getIntExtra("extra_province_code",-1);
		loadingDialog = new TextLoadingDialog(this);
		findViewById(R.id.iv_back).setOnClickListener(new PatentListBackListener(this));
		//列表
		refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
		// The listener is handed this activity, giving it access to pageIndex and loadData.
		refreshRecyclerView.setOnRefreshListener(new PatentListRefreshListener(this));
		recyclerView = refreshRecyclerView.getRecyclerView();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ListAdapter(activity);
		recyclerView.setAdapter(adapter);
		//默认加载列表
		loadData(false);
	}

	/**
	 * When isLoadMore is true, the page is appended to the current rows; when false, it replaces
	 * them. The loading dialog is dismissed on both outcomes.
	 */
	public final void loadData(final boolean isLoadMore){
		StringHelper.showDialogAndCreateApi(loadingDialog).searchPatentList(
				companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
					@Override
					public void onSuccess(Object data) {
						pageData = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>) data;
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
						// A failed first load or refresh keeps the current rows and pageIndex;
						// only load-more undoes its page step.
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
	 * Each row shows a patent's name, main number, creator and patent number, and a tap on the row
	 * opens the detail screen.
	 */
	public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Patent> {
		
		public ListAdapter(Context context) {
			super(context);
		}
		
		@Override
		public int getLayoutId() {
			return R.layout.item_patent;
		}
		
		@Override
		public void onBindItemHolder(final SuperViewHolder holder,int position) {
			final PageCompanyChildDetailDO.Patent item= dataList.get(position);
			View ll_itemview = holder.getView(R.id.ll_itemview);
			TextView tv_patent_name = (TextView) holder.getView(R.id.tv_patent_name);
			tv_patent_name.setText(item.patent_name);
			TextView tv_main_no = (TextView) holder.getView(R.id.tv_main_no);
			tv_main_no.setText(item.main_no);
			TextView tv_creater = (TextView) holder.getView(R.id.tv_creater);
			tv_creater.setText(item.creater);
			TextView tv_reg_no = (TextView) holder.getView(R.id.tv_reg_no);
			// The TextView with id tv_reg_no is filled from patent_no.
			tv_reg_no.setText(item.patent_no);

			ll_itemview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Context context = activity;
					int startPage = PatentDetailActivity.START_PAGE;
					Intent intent = new Intent(context, PatentDetailActivity.class);
					// PatentDetailActivity reads this value with getSerializableExtra under the
					// same key; finding it there, it skips its own request.
					intent.putExtra("extra_patent", item);
					context.startActivity(intent);
				}
			});
		}
		
	}
	
}
