/*
 * Shows one trademark's details plus its processing steps. The record comes either directly from
 * the intent under "extra_brand" (as BrandListActivity sends it) or, when that extra is absent,
 * from a searchBrandDetail request keyed by company name, global type and registration number.
 * Both paths end in bindBrand, which fills the text views, loads the logo and parses the brand's
 * logo_flow JSON into Flow rows for FlowAdapter. A failed request shows the reason and finishes
 * the activity.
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

import com.alibaba.fastjson.JSON;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.PageCompanyChildDetailDO;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;

import java.io.Serializable;
import java.util.List;

public class BrandDetailActivity extends AppCompatActivity {


    /**
     * Set from the intent or from the request's result; bindBrand needs it to be non-null.
     */
    public PageCompanyChildDetailDO.Brand brand;
    public RecyclerView flowRecyclerView;
    public FlowAdapter flowAdapter;

    public ImageView logoIconView;
    public TextView logoNameView;
    public TextView globalTypeView;
    public TextView globalRegDateView;
    public TextView hqzdrqDateView;
    public TextView applyDateView;
    public TextView applyDate2View;
    public TextView applyNameZhView;
    public TextView applyNameEnView;
    public TextView applyAddressZhView;
    public TextView applyAddressEnView;
    public TextView isSharedView;
    public TextView timeLimitView;


    public TextView firstDateView;
    public TextView proxyRegView;
    public TextView firstPubNoView;
    public TextView firstPubDateView;
    public TextView regPubNoView;
    public TextView serviceView;


    /**
     * Created only on the request path in onCreate; it stays null when the brand comes in the
     * intent.
     */
    public TextLoadingDialog loadingDialog;

    public BrandDetailActivity activity;

    public static final int DEFAULT_FLAG = 0;

    public String companyName;
    public String globalType;

    /**
     * Together with companyName and globalType, identifies the brand to fetch when no record is
     * passed in.
     */
    public String regNo;

    /**
     * One processing step, filled by fastjson from objects in the brand's logo_flow JSON array by
     * field name.
     */
    public static class Flow implements Serializable {
        public String stepname;
        public String liuchengdate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        StatusBarHelper.setup(this);
        activity = this;
        brand = (PageCompanyChildDetailDO.Brand) getIntent().getSerializableExtra("extra_brand");
        // A brand from the intent is bound at once, skipping the request and the loading dialog.
        if (brand != null) {
            bindBrand();
            return;
        } else {
            loadingDialog = new TextLoadingDialog(this);
            companyName = getIntent().getStringExtra("extra_company_name");
            globalType = getIntent().getStringExtra("extra_global_type");
            regNo = getIntent().getStringExtra("extra_reg_no");
            // With no brand extra, the detail is fetched; each of the three keys is null if its
            // extra is missing.
            StringHelper.showDialogAndCreateApi(loadingDialog)
                    .searchBrandDetail(companyName, globalType, regNo, new Api.Callback<PageCompanyChildDetailDO.Brand>() {
                        @Override
                        public void onFial(int code, String reason) {
                            loadingDialog.dismiss();
                            ToastUtil.showToast(reason);
                            // On failure there is nothing to show, so the reason is toasted and
                            // the screen is closed.
                            finish();
                        }

                        @Override
                        public void onSuccess(PageCompanyChildDetailDO.Brand data) {
                            loadingDialog.dismiss();
                            // The result is stored before bindBrand runs, because bindBrand reads
                            // every field from brand.
                            brand = data;
                            bindBrand();
                        }
                    });
        }
    }


    /**
     * Requires brand to be set. It runs either straight from onCreate or from the request
     * callback, so the back button listener is attached only at this point.
     */
    public final void bindBrand() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        flowRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_flow);
        flowRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        flowAdapter = new FlowAdapter(this);
        flowRecyclerView.setAdapter(flowAdapter);

        // logo_flow holds a JSON array string; each element becomes a Flow, and the parsed list
        // replaces the adapter's rows.
        List<Flow> flows = JSON.parseArray(brand.logo_flow, Flow.class);
        flowAdapter.setDataList(flows);


        logoIconView = (ImageView) findViewById(R.id.iv_logo_icon);
        logoIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads brand when tapped, so it opens the logo URL of the brand that is bound at
                // that moment.
                PhotoBigShowActivity.start(activity, brand.logo_url);
            }
        });
        ImageUtil.getInstance().loadImage(BrandDetailActivity.this, brand.logo_url, logoIconView);


        logoNameView = (TextView) findViewById(R.id.tv_logo_name);
        logoNameView.setText(brand.logo_name);

        globalTypeView = (TextView) findViewById(R.id.tv_global_type);
        globalTypeView.setText(brand.global_type);

        globalRegDateView = (TextView) findViewById(R.id.tv_global_reg_date);
        globalRegDateView.setText(brand.global_reg_date);


        applyDateView = (TextView) findViewById(R.id.tv_apply_date);
        applyDateView.setText(brand.apply_date);

        applyDate2View = (TextView) findViewById(R.id.tv_apply_date_2);
        // A second view also shows apply_date.
        applyDate2View.setText(brand.apply_date);

        applyNameZhView = (TextView) findViewById(R.id.tv_apply_name_zh);
        applyNameZhView.setText(brand.apply_name_zh);

        applyNameEnView = (TextView) findViewById(R.id.tv_apply_name_en);
        applyNameEnView.setText(brand.apply_name_en);

        applyAddressZhView = (TextView) findViewById(R.id.tv_apply_address_zh);
        applyAddressZhView.setText(brand.apply_addr_zh);

        applyAddressEnView = (TextView) findViewById(R.id.tv_apply_address_en);
        applyAddressEnView.setText(brand.apply_addr_en);

        isSharedView = (TextView) findViewById(R.id.tv_is_shared);
        isSharedView.setText(brand.is_shared);


        timeLimitView = (TextView) findViewById(R.id.tv_time_limit);
        timeLimitView.setText(brand.time_limit);

        hqzdrqDateView = (TextView) findViewById(R.id.tv_hqzdrq_date);
        hqzdrqDateView.setText(brand.hqzdrq_date);


        firstDateView = (TextView) findViewById(R.id.tv_first_date);
        firstDateView.setText(brand.first_date);

        proxyRegView = (TextView) findViewById(R.id.tv_proxy_reg);
        proxyRegView.setText(brand.proxy_reg);

        firstPubNoView = (TextView) findViewById(R.id.tv_first_pub_no);
        firstPubNoView.setText(brand.first_pub_no);

        firstPubDateView = (TextView) findViewById(R.id.tv_first_pub_date);
        firstPubDateView.setText(brand.first_pub_date);

        regPubNoView = (TextView) findViewById(R.id.tv_reg_pub_no);
        regPubNoView.setText(brand.reg_pub_no);

        serviceView = (TextView) findViewById(R.id.tv_service);
        serviceView.setText(brand.service);
    }

    /**
     * Lists the processing steps with a number and a connector line for each row, laid out from
     * item_brand_flow.
     */
    public class FlowAdapter extends ListBaseAdapter<Flow> {

        public FlowAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_brand_flow;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View line = holder.getView(R.id.line);
            TextView tv_num = holder.getView(R.id.tv_num);
            TextView tv_stepname = holder.getView(R.id.tv_stepname);
            TextView tv_liuchengdate = holder.getView(R.id.tv_liuchengdate);
            Flow flow = dataList.get(position);
            // steps are numbered in reverse; the last row hides its connector line
            int num = getItemCount() - position;
            // With 4 steps, position 0 shows 4 and position 3 shows 1, so only the row at the last
            // position has num 1 and hides its line.
            line.setVisibility(num == 1 ? View.GONE : View.VISIBLE);
            tv_num.setText(String.valueOf(num));
            tv_stepname.setText(flow.stepname);
            tv_liuchengdate.setText(flow.liuchengdate);
        }
    }
}
