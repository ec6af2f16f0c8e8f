/*
 * Shows a pageable list of WeChat accounts for one company, each with id, name, introduction and a
 * logo image that opens full size when tapped. onCreate reads company name and province code from
 * the Intent, sets up the list, adapter and loading dialog, then calls loadData(false). loadData
 * requests the page at pageIndex through searchWechatList. In its callback it replaces or extends
 * the rows and sets the footer from how the row count compares with totalSize. The refresh and
 * back listeners are handed this activity, giving them access to its public state and loadData.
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
import app.company.detail.listeners.WechatListCloseListener;
import app.company.detail.listeners.WechatListRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

public class WechatListActivity extends AppCompatActivity {

    /**
     * Refers to the outer activity from the callback and the logo click listener, where this would
     * mean the anonymous object.
     */
    public WechatListActivity selfActivity;

    /**
     * 请求次数
     */
    public int pageIndex = 0;

    /**
     * 公司名称
     */
    public String companyName = "";

    /**
     * Used when no province extra arrives; loadData sends it as "-1".
     */
    public int provinceCode = -1;

    /**
     * 数据
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat> pageData;

    /**
     * RecyclerView
     */
    public RecyclerView recyclerView;
    /**
     * Owns the RecyclerView and shows the refresh spinner and list footer.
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
        // Appends when isLoadMore is true and replaces the list otherwise. The footer below is then
        // judged on the resulting row count.
        StringHelper.showDialogAndCreateApi(loadingDialog)
                .searchWechatList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Only the outer type is checked by this cast, so a wrong element type
                        // would fail later, during binding.
                        pageData = (PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat>) data;
                        refreshView.setLoadSuccess(true);
                        refreshView.finishRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();

                        if (isLoadMore) {
                            // With 20 rows and a page of 10, this append gives 30, while the
                            // replace branch gives 10.
                            adapter.addAll(pageData.list);
                        } else {
                            adapter.setDataList(pageData.list);
                        }

                        // 3: everything loaded, 2: more pages available
                        if (adapter.getItemCount() >= pageData.totalSize) {
                            // Example: totalSize 30 with 30 rows yields 3, 20 rows yields 2 below,
                            // and an empty page with totalSize 0 also yields 3.
                            refreshView.setFooterStatus(3);
                        } else {
                            refreshView.setFooterStatus(2);
                        }
                    }

                    @Override
                    public void onFial(int errorCode, String errorMessage) {
                        if (isLoadMore) {
                            // Only a failed append steps pageIndex back by one, so a retry uses
                            // the earlier index; a failed replace load leaves it as it was.
                            pageIndex--;
                        }
                        // The current rows are not cleared, so the list stays as it was before the
                        // failed call.
                        ToastUtil.showToast(errorMessage);
                        refreshView.setLoadSuccess(false);
                        loadingDialog.dismiss();
                        // Stops the spinner so the user can pull again to retry.
                        refreshView.finishRefresh();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view lookup, which needs this layout in place.
        setContentView(R.layout.activity_wechat_list);

        StatusBarHelper.setup(this);
        // Must be set before the dialog, adapter and image loads, which use it as Context.
        selfActivity = this;

        /**
         * get param
         */
        companyName = getIntent().getStringExtra("extra_company_name");
        // The name read from the Intent on the line above is null if that extra was not supplied.
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);

        // Has to exist before loadData, which passes it to the request helper; both callbacks
        // dismiss it.
        loadingDialog = new TextLoadingDialog(selfActivity);

        /**
         * initView
         */
        findViewById(R.id.iv_back).setOnClickListener(new WechatListCloseListener(this));

        // The list pieces are assigned before loadData(false), because its callback reads
        // refreshView and adapter.
        refreshView = findViewById(R.id.refresh_recyclerview);
        refreshView.setOnRefreshListener(new WechatListRefreshListener(this));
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
     * Equal to the initial pageIndex.
     */
    public static final int FIRST_PAGE = 0;


    /**
     * adapter
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Wechat> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_wechat;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder mHolder, int position) {
            // Final so the logo click listener can capture this row's record.
            final PageCompanyChildDetailDO.Wechat wechat = dataList.get(position);
            mHolder.getView(R.id.ll_itemview);
            ((TextView) mHolder.getView(R.id.tv_wechat_id)).setText(wechat.wechat_id);
            ((TextView) mHolder.getView(R.id.tv_wechat_name)).setText(wechat.wechat_name);
            ((TextView) mHolder.getView(R.id.tv_wechat_intruduction)).setText(wechat.wechat_intruduction);
            ImageView iv_wechat_logo = (ImageView) mHolder.getView(R.id.iv_wechat_logo);
            // Loads the logo from wechat_logo into the row's ImageView through the shared image
            // loader.
            ImageUtil.getInstance().loadImage(selfActivity, wechat.wechat_logo,iv_wechat_logo);
            iv_wechat_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full-size viewer with the same logo value shown in the row.
                    PhotoBigShowActivity.start(selfActivity, wechat.wechat_logo);
                }
            });
        }
    }
}
