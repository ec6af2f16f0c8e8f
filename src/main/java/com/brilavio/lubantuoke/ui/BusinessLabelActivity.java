/*
 * Lets the user pick one business trade and a province, city and county, and collects the choices
 * in the business field. Four RecyclerViews each get an inner single-select adapter. onCreate
 * requests trades and hands the result to BusinessLabelCallback. Picking a province clears city
 * and county, then searches by province for BusinessLabelLoadCallback. Picking a city clears
 * county, then searches by province and city for BusinessLabelCallback2. Every search goes through
 * StringHelper.showDialogAndCreateApi with the shared api dialog. The confirm, report, back and
 * help listeners each receive this activity.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.BusinessCityDO;
import com.brilavio.lubantuoke.api.BusinessDO;
import com.brilavio.lubantuoke.api.BusinessTradeDO;

import app.api.StringHelper;
import app.ui.dialog.TextLoadingDialog;
import app.ui.callback.BusinessLabelCallback;
import app.ui.callback.BusinessConfirmClickListener;
import app.ui.callback.CustomTagClickListener;
import app.ui.callback.BusinessLabelLoadCallback;
import app.ui.callback.BusinessLabelCallback2;
import app.ui.callback.BusinessLabelBackClickListener;
import app.ui.callback.BusinessLabelHelpClickListener;
import app.common.core.util.StatusBarHelper;

public class BusinessLabelActivity extends AppCompatActivity {
    public interface Marker {
    }

    /**
     * Points to this activity, so code holding only the activity object can reach its fields.
     */
    public BusinessLabelActivity activity;
    /**
     * Static, so it outlives any single activity; onDestroy sets it to null.
     */
    public static Marker instance;
    /**
     * Starts as an empty BusinessDO. The adapter clicks fill trade, province, city and county. A
     * higher-level pick resets the levels below it to "", so a stale lower choice is not kept.
     */
    public BusinessDO business = new BusinessDO();
    /**
     * One dialog shared by every search call, passed to showDialogAndCreateApi each time.
     */
    public TextLoadingDialog api;

    public View backView;
    public View helpView;
    public RecyclerView tradeRecycler;
    public ListTradeAdapter tradeAdapter;

    public RecyclerView provinceRecycler;
    public ListProvinceAdapter provinceAdapter;

    public RecyclerView cityRecycler;
    public ListCityAdapter cityAdapter;

    public RecyclerView countyRecycler;
    public ListCountyAdapter countyAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_label);
        StatusBarHelper.setup(this);
        activity = this;
        api = new TextLoadingDialog(this);

        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new BusinessLabelBackClickListener(this));
        helpView = findViewById(R.id.iv_help);
        helpView.setOnClickListener(new BusinessLabelHelpClickListener(this));

        tradeRecycler = (RecyclerView) findViewById(R.id.recycler_trade);
        tradeRecycler.setAdapter(tradeAdapter = new ListTradeAdapter(this));
        provinceRecycler = (RecyclerView) findViewById(R.id.recycler_province);
        provinceRecycler.setAdapter(provinceAdapter = new ListProvinceAdapter(this));
        cityRecycler = (RecyclerView) findViewById(R.id.recycler_city);
        cityRecycler.setAdapter(cityAdapter = new ListCityAdapter(this));
        countyRecycler = (RecyclerView) findViewById(R.id.recycler_county);
        countyRecycler.setAdapter(countyAdapter = new ListCountyAdapter(this));

        // Runs only after all four adapters are attached, so a callback given this activity finds
        // every adapter field already set.
        StringHelper.showDialogAndCreateApi(api).searchBusinessTrade(new BusinessLabelCallback(this));

        findViewById(R.id.btn_confirm).setOnClickListener(new BusinessConfirmClickListener(this));
        findViewById(R.id.tv_report).setOnClickListener(new CustomTagClickListener(this));

    }

    /**
     * Single-select list of trades. The selection lives in each item's isSelect flag rather than
     * in the adapter, so it survives rebinding and scrolling.
     */
    public class ListTradeAdapter extends ListBaseAdapter<BusinessTradeDO> {
        public ListTradeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_label_trade;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Final so the click listener created below can capture it.
            final BusinessTradeDO item = dataList.get(position);

            TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
            tvLabel.setText(item.trade);
            tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first means that after a click only the tapped item is
                    // marked.
                    for (BusinessTradeDO vo : dataList) {
                        vo.isSelect = false;
                    }
                    item.isSelect = true;
                    outerActivity().business.trade = item.trade;

                    // Rebinds all rows so the previously selected row also gets its normal
                    // background back.
                    notifyDataSetChanged();
                }
            });

            // The background is set on every bind, because a recycled view may still carry the
            // previous row's background.
            if (item.isSelect) {
                tvLabel.setBackgroundResource(R.drawable.bg_label_select);
            } else {
                tvLabel.setBackgroundResource(R.drawable.bg_label_normal);
            }
        }

        /**
         * Returns the enclosing activity, the same object as BusinessLabelActivity.this.
         */
        final BusinessLabelActivity outerActivity() {
            return BusinessLabelActivity.this;
        }

    }

    /**
     * Province level of the region chain. A click both records the choice and starts the city
     * search.
     */
    public class ListProvinceAdapter extends ListBaseAdapter<BusinessCityDO> {
        public ListProvinceAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_label_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final BusinessCityDO item = dataList.get(position);

            TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
            tvLabel.setText(item.province);
            tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (BusinessCityDO vo : dataList) {
                        vo.isSelect = false;
                    }
                    item.isSelect = true;
                    outerActivity().business.province = item.province;
                    // For example, after Province A / City B / County C, picking Province D leaves
                    // business at D, "", "" until a new city is chosen.
                    outerActivity().business.city = "";
                    outerActivity().business.county = "";

                    notifyDataSetChanged();

                    String province = item.province;
                    // The empty second argument searches by province alone. The result goes to
                    // BusinessLabelLoadCallback together with this activity.
                    StringHelper.showDialogAndCreateApi(api).searchBusinessCity(province, "", new BusinessLabelLoadCallback(BusinessLabelActivity.this));
                }
            });

            if (item.isSelect) {
                tvLabel.setBackgroundResource(R.drawable.bg_label_select);
            } else {
                tvLabel.setBackgroundResource(R.drawable.bg_label_normal);
            }
        }

        final BusinessLabelActivity outerActivity() {
            return BusinessLabelActivity.this;
        }

    }

    /**
     * City level of the region chain. A click records the city and starts the county search.
     */
    public class ListCityAdapter extends ListBaseAdapter<BusinessCityDO> {
        public ListCityAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_label_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final BusinessCityDO item = dataList.get(position);

            TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
            tvLabel.setText(item.city);
            tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (BusinessCityDO vo : dataList) {
                        vo.isSelect = false;
                    }
                    item.isSelect = true;
                    outerActivity().business.city = item.city;
                    // County depends on city, so it is reset here, the same way a province click
                    // resets both.
                    outerActivity().business.county = "";

                    notifyDataSetChanged();

                    // Province is read back from business rather than from the item, so the search
                    // pairs this city with the province stored by the last province click.
                    BusinessDO businessInfo = outerActivity().business;
                    String province = businessInfo.province;
                    String city = businessInfo.city;

                    // Same search call as for provinces, but with a non-empty city. The result
                    // goes to BusinessLabelCallback2.
                    StringHelper.showDialogAndCreateApi(api).searchBusinessCity(province, city, new BusinessLabelCallback2(BusinessLabelActivity.this));
                }
            });

            if (item.isSelect) {
                tvLabel.setBackgroundResource(R.drawable.bg_label_select);
            } else {
                tvLabel.setBackgroundResource(R.drawable.bg_label_normal);
            }
        }

        final BusinessLabelActivity outerActivity() {
            return BusinessLabelActivity.this;
        }

    }

    /**
     * Last level of the chain. A click only sets county, clears the other flags and rebinds; it
     * starts no further search.
     */
    public class ListCountyAdapter extends ListBaseAdapter<BusinessCityDO> {
        public ListCountyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            // Uses the same row layout as the province and city lists; only the text field
            // differs.
            return R.layout.item_label_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final BusinessCityDO item = dataList.get(position);

            TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
            tvLabel.setText(item.county);
            tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (BusinessCityDO vo : dataList) {
                        vo.isSelect = false;
                    }
                    item.isSelect = true;
                    outerActivity().business.county = item.county;

                    notifyDataSetChanged();
                }
            });

            if (item.isSelect) {
                tvLabel.setBackgroundResource(R.drawable.bg_label_select);
            } else {
                tvLabel.setBackgroundResource(R.drawable.bg_label_normal);
            }
        }

        final BusinessLabelActivity outerActivity() {
            return BusinessLabelActivity.this;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the static reference so it no longer points to anything tied to this screen after
        // it is destroyed.
        instance = null;
    }
}
