/*
 * Shows a paged list of a company's trademarks, filtered by a company name and a province code
 * from the launching intent. onCreate wires up the back listener, a BrandListRefreshListener
 * holding this activity, and the adapter, then calls loadBrands(false). Each response replaces or
 * appends rows and sets the footer from the row count against totalSize. Tapping a row passes that
 * Brand to BrandDetailActivity under "extra_brand", so the detail screen binds it directly instead
 * of fetching it.
 */
package com.brilavio.lubantuoke.ui.company_detail;

import android.content.Context;
import android.content.Intent;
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
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO;

import app.company.detail.listeners.BrandListBackListener;
import base.app.module.ui.listener.BrandListRefreshListener;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;

public class BrandListActivity extends AppCompatActivity {

    /**
     * Self reference used as the Context for image loading and for starting the detail screen.
     */
    public BrandListActivity activity;

    public String companyName = "";
    /**
     * Read from the intent in onCreate; -1 is kept when the extra is absent and is sent as "-1".
     */
    public int provinceCode = -1;
    public RefreshRecyclerView refreshRecyclerView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;

    public static final int DEFAULT_PAGE = 0;
    /**
     * Page requested by loadBrands, starting at 0; here it changes only when a failed load-more
     * steps it back.
     */
    public int pageIndex = DEFAULT_PAGE;

    public TextLoadingDialog loadingDialog;

    /**
     * Last successful response; its list fills the adapter and its totalSize drives the footer.
     */
    public PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand> pageDetail;

    /**
     * The loading dialog appears for the request and is dismissed in both callbacks, along with
     * ending the refresh.
     */
    public final void loadBrands(final boolean isLoadMore) {
        StringHelper.showDialogAndCreateApi(loadingDialog)
                .searchBrandList(companyName, String.valueOf(provinceCode), pageIndex, new Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>>() {
                    @Override
                    public void onFial(int code, String reason) {
                        if (isLoadMore) {
                            // Undoes one page step only when a load-more fails; a failed first
                            // load keeps pageIndex.
                            pageIndex--;
                        }
                        ToastUtil.showToast(reason);
                        // Flags the failure on the refresh widget and closes the refresh without
                        // touching the current rows.
                        refreshRecyclerView.setLoadSuccess(false);
                        loadingDialog.dismiss();
                        refreshRecyclerView.finishRefresh();
                    }

                    @Override
                    public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand> data) {
                        pageDetail = data;
                        refreshRecyclerView.setLoadSuccess(true);
                        refreshRecyclerView.finishRefresh();
                        loadingDialog.dismiss();
                        loadingDialog.dismiss();
                        // Load-more appends the new page; any other load replaces all rows with
                        // it.
                        if (isLoadMore) {
                            adapter.addAll(pageDetail.list);
                        } else {
                            adapter.setDataList(pageDetail.list);
                        }
                        // Footer is 3 when the row count has reached totalSize, otherwise 2; e.g.
                        // 30 rows against totalSize 40 gives 2, and 40 rows gives 3.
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
        setContentView(R.layout.activity_brand_list);
        StatusBarHelper.setup(this);
        activity = this;
        // null replaces the "" default when the launching intent has no company name.
        companyName = getIntent().getStringExtra("extra_company_name");
        provinceCode = getIntent().getIntExtra("extra_province_code", -1);
        loadingDialog = new TextLoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new BrandListBackListener(this));
        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        // The refresh listener holds this activity to drive later loads.
        refreshRecyclerView.setOnRefreshListener(new BrandListRefreshListener(this));
        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);
        // First load uses false, so the adapter's list is replaced.
        loadBrands(false);
    }

    /**
     * Binds logo, name, global type, Chinese applicant name and registration number for each
     * Brand, laid out from item_brand.
     */
    public class ListAdapter extends ListBaseAdapter<PageCompanyChildDetailDO.Brand> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_brand;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final PageCompanyChildDetailDO.Brand brand = dataList.get(position);
            View ll_itemview = holder.getView(R.id.ll_itemview);

            TextView tv_logo_name = (TextView) holder.getView(R.id.tv_logo_name);
            tv_logo_name.setText(brand.logo_name);

            ImageView iv_logo = (ImageView) holder.getView(R.id.iv_logo);
            // Logs each row's logo URL on every bind, before the image is loaded.
            Logger.log(StringHelper.newBuilder("logo_url:").append(brand.logo_url).toString());
            ImageUtil.getInstance().loadImage(BrandListActivity.this.activity, brand.logo_url, iv_logo);

            TextView tv_global_type = (TextView) holder.getView(R.id.tv_global_type);
            tv_global_type.setText(brand.global_type);

            TextView tv_apply_name = (TextView) holder.getView(R.id.tv_apply_name);
            tv_apply_name.setText(brand.apply_name_zh);

            TextView tv_reg_no = (TextView) holder.getView(R.id.tv_reg_no);
            tv_reg_no.setText(brand.reg_no);

            // The final brand is captured so the click sends the record bound at this position.
            ll_itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BrandDetailActivity.class);
                    // Sent as a Serializable extra under "extra_brand"; BrandDetailActivity finds
                    // it non-null and binds it without a network request.
                    intent.putExtra("extra_brand", brand);
                    activity.startActivity(intent);
                }
            });
        }
    }

}
