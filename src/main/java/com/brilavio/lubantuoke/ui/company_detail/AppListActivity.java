/*
 * Shows a paged list of a company's apps, filtered by a company name and a province code taken
 * from the launching intent. onCreate wires up the back listener, the refresh listener and the
 * adapter, then calls loadApps(false) for the first page. loadApps asks for the page at pageIndex
 * and either replaces or appends the adapter's rows. It then sets the footer by comparing the row
 * count with the server's totalSize. The refresh listener receives this activity, and loadApps and
 * pageIndex are public, so the listener can reach them.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshRecyclerView;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO;

import app.company.detail.listeners.AppListBackListener;
import app.company.detail.listeners.AppListRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;

public class AppListActivity extends AppCompatActivity {

    /**
     * Self reference that lets the inner adapter and its click handlers pass the activity as a
     * Context.
     */
    public AppListActivity activity;

    public String companyName="";
    /**
     * Comes from the intent in onCreate; -1 is also the fallback when the extra is absent, and it
     * reaches the API as the string "-1".
     */
    public int provinceCode=-1;
    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;

    public static final int DEFAULT_PAGE = 0;
    /**
     * Page number sent with every request, starting at DEFAULT_PAGE (0); loadApps only reads it,
     * except that it steps it back after a failed load-more.
     */
    public int pageIndex = DEFAULT_PAGE;

    public TextLoadingDialog loadingDialog;

    /**
     * Holds the latest successful response; each success overwrites it, and the footer check reads
     * its totalSize.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP> pageDetail;


    /**
     * isLoadMore chooses whether a returned page is appended to the adapter or replaces its rows.
     * showDialogAndCreateApi is handed the loading dialog, and both callbacks dismiss it and end
     * the refresh animation.
     */
    public final void loadApps(final boolean isLoadMore){
        StringHelper.showDialogAndCreateApi(loadingDialog)
                .searchAppList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>>() {
                    @Override
                    public void onFial(int code, String reason) {
                        // Only a load-more moves pageIndex back by one; a failed first load or
                        // pull refresh leaves it unchanged.
                        if (isLoadMore) {
                            pageIndex--;
                        }
                        ToastUtil.showToast(reason);
                        // Records the failure on the refresh widget, then closes the refresh,
                        // which leaves the rows already shown in place.
                        refreshRecyclerView.setLoadSuccess(false);
                        loadingDialog.dismiss();
                        refreshRecyclerView.finishRefresh();
                    }
                    @Override
                    public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP> data) {
                        pageDetail = data;
                        refreshRecyclerView.setLoadSuccess(true);
                        refreshRecyclerView.finishRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();
                        // Load-more adds the page after the existing rows; a first load or refresh
                        // swaps the whole list for this page.
                        if (isLoadMore) {
                            adapter.addAll(pageDetail.list);
                        } else {
                            adapter.setDataList(pageDetail.list);
                        }
                        // Footer status becomes 3 once the adapter holds at least totalSize rows,
                        // otherwise 2. For example, with totalSize 25 and 20 rows it is 2; when a
                        // page brings the count to 25 it is 3. An empty first page with totalSize
                        // 0 also gives 3.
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
        setContentView(R.layout.activity_app_list);
        StatusBarHelper.setup(this);
        activity=this;
        // getStringExtra returns null when the extra is missing, which replaces the "" default.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode=getIntent().getIntExtra("extra_province_code",-1);
        loadingDialog=new TextLoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new AppListBackListener(this));
        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        // The listener is given this activity so that it can start loads on refresh.
        refreshRecyclerView.setOnRefreshListener(new AppListRefreshListener(this));
        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The first load passes false, so it replaces rows rather than appending to them.
        loadApps(false);
    }

    /**
     * Binds one APP per row from dataList into item_app; the logo is the only part of a row with a
     * click handler.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.APP>{

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_app;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final PageCompanyChildDetailDO.APP app= dataList.get(position);
            View ll_itemview=holder.getView(R.id.ll_itemview);

            TextView tv_app_name=holder.getView(R.id.tv_app_name);
            tv_app_name.setText(app.app_name);

            TextView tv_app_type=holder.getView(R.id.tv_app_type);
            tv_app_type.setText(app.app_type);

            TextView tv_logo_brief=holder.getView(R.id.tv_logo_brief);
            tv_logo_brief.setText(app.logo_brief);



            ImageView iv_logo=holder.getView(R.id.iv_logo);
            // The logo URL is loaded into the row image, and tapping the image opens the same URL
            // in PhotoBigShowActivity.
            ImageUtil.getInstance().loadImage(activity, app.logo,iv_logo);
            iv_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoBigShowActivity.start(activity, app.logo);
                }
            });
        }
    }


}
