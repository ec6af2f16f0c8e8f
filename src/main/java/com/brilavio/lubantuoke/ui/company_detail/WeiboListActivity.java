/*
 * Shows a pageable list of Weibo accounts for one company, each with nickname, link, brief and a
 * logo that opens full size on tap. onCreate takes the company name and province code from the
 * Intent, builds the list, adapter and loading dialog, and requests the first page with
 * loadData(false). loadData asks searchWeiboList for the page at pageIndex. It then resets or
 * appends the rows and picks the footer state from row count against totalSize. Back and refresh
 * handling sit in listener objects that receive this activity and so can read its public fields
 * and call loadData.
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

import app.api.StringHelper;
import app.company.detail.listeners.WeiboListBackListener;
import app.company.detail.listeners.WeiboListRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

public class WeiboListActivity extends AppCompatActivity {

    /**
     * Outer-activity handle for the callback and click listener, where this would point at the
     * anonymous object.
     */
    public WeiboListActivity selfActivity;

    /**
     * 请求次数
     */
    public int pageIndex = 0;

    /**
     * 公司名称
     */
    public String companyName = "";

    /**
     * Kept when the Intent carries no province code and sent on as "-1".
     */
    public int provinceCode = -1;

    /**
     * 数据
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo> pageData;

    /**
     * RecyclerView
     */
    public RecyclerView recyclerView;
    /**
     * Holds the RecyclerView and the refresh and footer state that loadData updates.
     */
    public RefreshRecyclerView refreshView;
    public ListAdapter adapter;

    /**
     * loadingDialog
     */
    public TextLoadingDialog loadingDialog;

    /**
     * 加载数据
     *
     */
    public final void loadData(boolean isLoadMore) {
        // True isLoadMore appends this page after existing rows; false resets the list to this page
        // alone.
        StringHelper.showDialogAndCreateApi(loadingDialog)
                .searchWeiboList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        // An unchecked cast: only the page class is verified now, and a wrong
                        // element type would fail at bind time.
                        pageData = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo>) data;
                        refreshView.setLoadSuccess(true);
                        refreshView.finishRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();

                        if (isLoadMore) {
                            // Case: 10 rows plus an incoming 10 makes 20; the replace branch would
                            // leave 10.
                            adapter.addAll(pageData.list);
                        } else {
                            adapter.setDataList(pageData.list);
                        }

                        // 3: everything loaded, 2: more pages available
                        if (adapter.getItemCount() >= pageData.totalSize) {
                            // Set when rows reach totalSize, such as 12 of 12; 10 of 12 goes to 2
                            // below, and 0 rows with totalSize 0 also lands here.
                            refreshView.setFooterStatus(3);
                        } else {
                            refreshView.setFooterStatus(2);
                        }
                    }

                    @Override
                    public void onFial(int errorCode, String errorMessage) {
                        if (isLoadMore) {
                            // For a failed append only, pageIndex drops by one so a retry reuses
                            // the earlier index.
                            pageIndex--;
                        }
                        // The adapter keeps its rows, so the list on screen is unchanged by a
                        // failure.
                        ToastUtil.showToast(errorMessage);
                        refreshView.setLoadSuccess(false);
                        loadingDialog.dismiss();
                        // Ending the refresh leaves the list ready for another pull.
                        refreshView.finishRefresh();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must provide iv_back and refresh_recyclerview, both looked up below.
        setContentView(R.layout.activity_wechat_list);

        StatusBarHelper.setup(this);
        // Set first because the dialog, adapter and image loader take it as Context.
        selfActivity = this;

        /**
         * get param
         */
        companyName = getIntent().getStringExtra("extra_company_name");
        // The company name taken on the line above becomes null when that extra is absent.
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        // Exists before loadData because the request helper receives it and both callbacks dismiss
        // it.
        loadingDialog = new TextLoadingDialog(selfActivity);

        /**
         * initView
         */
        findViewById(R.id.iv_back).setOnClickListener(new WeiboListBackListener(this));

        // All list fields are ready before loadData(false), whose callback uses refreshView and
        // adapter.
        refreshView = findViewById(R.id.refresh_recyclerview);
        refreshView.setOnRefreshListener(new WeiboListRefreshListener(this));
        recyclerView = refreshView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(selfActivity));
        adapter = new ListAdapter(selfActivity);
        recyclerView.setAdapter(adapter);
        /**
         * load data
         */
        loadData(false);
    }

    /**
     * Equals the starting pageIndex.
     */
    public static final int FIRST_PAGE = 0;


    /**
     * adapter
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Weibo> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_weibo;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder mHolder, int position) {
            // Final so the logo listener captures the record of this row.
            final PageCompanyChildDetailDO.Weibo weibo = dataList.get(position);
            mHolder.getView(R.id.ll_itemview);
            ((TextView) mHolder.getView(R.id.tv_nickname)).setText(weibo.nickname);
            ((TextView) mHolder.getView(R.id.tv_weibo_link)).setText(weibo.weibo_link);
            ((TextView) mHolder.getView(R.id.tv_brief)).setText(weibo.brief);
            ImageView iv_logo = (ImageView) mHolder.getView(R.id.iv_logo);
            // Fetches the image named by weibo.logo into the row's ImageView.
            ImageUtil.getInstance().loadImage(selfActivity, weibo.logo,iv_logo);
            iv_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full-size viewer on the same logo the row shows.
                    PhotoBigShowActivity.start(selfActivity, weibo.logo);
                }
            });
        }
    }
}
