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
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO.ProductCopyright;

import app.api.StringHelper;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.feature.main.ui.companydetail.ProductCopyrightCloseListener;
import app.company.detail.listeners.ProductCopyrightRefreshListener;

public class ProductCopyrightListActivity extends AppCompatActivity {
    /**
     * Self-reference assigned in onCreate and null before then; it serves as the Context for the
     * adapter and for the item-click intents.
     */
    public ProductCopyrightListActivity activity;

    public String companyName = "";
    /**
     * Stays -1 when the intent carries no int under extra_province_code, and is then sent to the
     * server as the string "-1".
     */
    public int provinceCode = -1;

    public static final int FIRST_PAGE = 0;
    /**
     * Page index sent with every request; it starts equal to FIRST_PAGE, which is 0.
     */
    public int pageNum = 0;
    public TextLoadingDialog loadingDialog;

    /**
     * isLoadMore picks which adapter call receives the returned page. The request uses the current
     * pageNum as it stands, so anything that moves the page must set pageNum before calling.
     */
    public final void loadProducts(boolean isLoadMore) {

        // The loading dialog is passed to the helper that builds the Api, and both result paths
        // below dismiss it, so it must be created before the first load.
        Api api = StringHelper.showDialogAndCreateApi(loadingDialog);
        api.searchProductList(companyName, String.valueOf(provinceCode), pageNum, new Api.Callback() {

            @Override
            public void onSuccess(Object data) {
                // Unchecked cast from the Object the callback receives; pageData keeps the latest
                // page for the footer check below.
                pageData = (PageCompanyChildDetailDO) data;
                refreshRecyclerView.setLoadSuccess(true);
                refreshRecyclerView.finishRefresh();
                loadingDialog.dismiss();

                loadingDialog.dismiss();
                // A load-more appends this page after the rows already shown, while a first load
                // or a refresh replaces every row.
                if (isLoadMore) adapter.addAll(pageData.list);
                else adapter.setDataList(pageData.list);

                // 已全部加载时底部状态为 3，否则为 2
                if (adapter.getItemCount() >= pageData.totalSize) {
                    refreshRecyclerView.setFooterStatus(3);
                } else {
                    refreshRecyclerView.setFooterStatus(2);
                }
            }

            @Override
            public void onFial(int code, String msg) {
                // On a failed load-more, pageNum steps back by one, so a caller that advanced it
                // before calling asks for the same page on the next try. A failed first load
                // leaves it unchanged.
                if (isLoadMore) pageNum--;
                ToastUtil.showToast(msg);
                refreshRecyclerView.setLoadSuccess(false);
                loadingDialog.dismiss();
                // finishRefresh runs on failure as well, so the refresh indicator stops whichever
                // way the request ends.
                refreshRecyclerView.finishRefresh();
            }
        });

    }

    public PageCompanyChildDetailDO<ProductCopyright> pageData;


    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public RefreshRecyclerView refreshRecyclerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_product_list_copyright);
        StatusBarHelper.setup(this);

        this.activity = this;

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null replaces the ""
        // default.
        companyName = intent.getStringExtra("extra_company_name");
        provinceCode = intent.getIntExtra("extra_province_code", -1);

        // activity ui------------------------------------------------------
        loadingDialog = new TextLoadingDialog(this);


        // activity ui------------------------------------------------------
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new ProductCopyrightCloseListener(this));

        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshRecyclerView.setOnRefreshListener(new ProductCopyrightRefreshListener(this));

        recyclerView = refreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadProducts runs, because the result callback writes
        // straight into it.
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        // 数据加载------------------------------------------------------
        loadProducts(false);
    }


    public class ListAdapter extends ListBaseAdapter<ProductCopyright> {


        public ListAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // dataList is filled by setDataList or addAll in loadProducts, and position indexes it
            // directly.
            final ProductCopyright product = dataList.get(position);

            final View itemView = holder.getView(R.id.ll_itemview);

            TextView tvProductName = (TextView) holder.getView(R.id.tv_product_name);
            tvProductName.setText(product.work_name);
            TextView tvComapnyName = (TextView) holder.getView(R.id.tv_company_name);
            tvComapnyName.setText(product.company_name);
            TextView tvRegNo = (TextView) holder.getView(R.id.tv_reg_no);
            tvRegNo.setText(product.reg_no);

            // 点击查看详情-------------------------------------------------
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the product from this bind, so a recycled row opens
                    // the record it currently shows.
                    Intent intent = new Intent(activity, ProductCopyrightDetailActivity.class);
                    // The whole bound record is passed as an intent extra under the key
                    // extra_product_copyright.
                    intent.putExtra("extra_product_copyright", product);
                    activity.startActivity(intent);
                }
            });

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_product_copyright;
        }
    }
}
