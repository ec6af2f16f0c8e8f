/*
 * Offers a three-level province, city and county picker built from three RecyclerViews. Clicking a
 * province fills the city list and empties the county list; clicking a city fills the county list.
 * The choice is kept in two places: static fields that outlive the activity, and isSelect flags on
 * the data objects, which bind code reads to highlight rows and refill the lower lists.
 * updateBreadcrumb shows the current path. Provinces come from the static id cache when it is set,
 * otherwise from a fetch whose result goes to CitySelectCallback. The back, reset, confirm and
 * whole-country controls are delegated to listener classes that receive this activity.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.ProvinceGaodeDO;

import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;
import app.ui.callback.CitySelectCallback;
import app.ui.callback.QuanguoCityBackClickListener;
import app.ui.callback.QuanguoClearSelectionListener;
import app.ui.callback.QuanguoConfirmListener;
import app.ui.callback.QuanguoSelectAllListener2;

import java.util.List;

public class QuanguoSelectCityActivity extends AppCompatActivity  {
    public RecyclerView rvProvince;
    public RecyclerView rvCity;
    public TextLoadingDialog apiHelper;
    public RecyclerView rvCounty;
    public View btnReset;
    public View btnConfirm;
    public ProvinceAdapter provinceAdapter;
    public CityAdapter cityAdapter;
    public CountyAdapter countyAdapter;

    /**
     * Static, so a reopened picker starts with the previous path and its breadcrumb, as long as
     * nothing resets these fields.
     */
    public static ProvinceGaodeDO selectedProvince;
    public static ProvinceGaodeDO.City selectedCity;
    public static ProvinceGaodeDO.County selectedCounty;

    /**
     * The cached province list. When non-null, onCreate shows it directly and skips the fetch;
     * QuanguoActivity.onDestroy sets it back to null.
     */
    public static List<ProvinceGaodeDO>  id;

    public static Marker marker;

    public interface Marker{
    }
    public TextView tvBreadcrumb; // 面包屑导航
    public TextView tvQuanguo;

    // 更新面包屑
    public void updateBreadcrumb() {
        StringBuilder breadcrumb = new StringBuilder();
        if (selectedProvince != null) {
            breadcrumb.append(selectedProvince.name).append(" > ");
        }
        if (selectedCity != null) {
            breadcrumb.append(selectedCity.name).append(" > ");
        }
        if (selectedCounty != null) {
            breadcrumb.append(selectedCounty.name);
        }
        tvBreadcrumb.setText(breadcrumb.toString());
    }
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_quanguo_select_city);
        StatusBarHelper.setup(this);
        // 初始化面包屑
        findViewById(R.id.iv_back).setOnClickListener(new QuanguoCityBackClickListener(this));
        tvBreadcrumb = findViewById(R.id.tv_select_city);
        apiHelper = new TextLoadingDialog(this);
        // 初始化省份列表
        rvProvince = findViewById(R.id.recyclerview_province);
        provinceAdapter = new ProvinceAdapter(this);
        rvProvince.setLayoutManager(new LinearLayoutManager(this));
        rvProvince.setAdapter(provinceAdapter);
        rvCity =findViewById(R.id.recyclerview_city);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter(this);
        rvCity.setAdapter(cityAdapter);
        rvCounty =findViewById(R.id.recyclerview_county);
        rvCounty.setLayoutManager(new LinearLayoutManager(this));
        countyAdapter =new CountyAdapter(this);
        rvCounty.setAdapter(countyAdapter);
        // 初始化按钮
        btnReset = findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(new QuanguoClearSelectionListener(this));
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new QuanguoConfirmListener(this));
        tvQuanguo = findViewById(R.id.tv_quanguo);
        tvQuanguo.setOnClickListener(new QuanguoSelectAllListener2(this));
        // Runs before any data arrives, so the breadcrumb reflects static selections left from an
        // earlier visit.
        updateBreadcrumb();

        // A cached list keeps its isSelect flags, so binding it re-highlights the old province
        // and, through the bind code, refills the city and county lists.
        if(id!=null&&provinceAdapter!=null){
            provinceAdapter.setDataList(id);
        }else {
            StringHelper.showDialogAndCreateApi(apiHelper).fetchGaoDeCity(new CitySelectCallback(this));
        }

    }
    public class CountyAdapter extends ListBaseAdapter<ProvinceGaodeDO.County> {
        @Override public int getLayoutId() { return R.layout.item_city; }

        public CountyAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder rh, int i) {
            View view = rh.getView(R.id.root_view);
            TextView tvName = rh.getView(R.id.tv_name);
            ProvinceGaodeDO.County item = dataList.get(i);
            tvName.setText(item.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选择逻辑：设置选中项，取消同级其他选中项
                    selectedCounty = item;
                    for (ProvinceGaodeDO.County c : dataList) {
                        c.isSelect = false;
                    }
                    item.isSelect = true;
                    notifyDataSetChanged();
                    updateBreadcrumb(); // 更新面包屑
                }
            });
            if (item.isSelect) {
                StringHelper.applyColors("#FFFFFF", view, "#2E6DF1", tvName);
            } else {
                StringHelper.applyColors("#f9f9f9", view, "#aa000000", tvName);
            }
        }
    }
    public class CityAdapter extends ListBaseAdapter<ProvinceGaodeDO.City> {
        @Override public int getLayoutId() { return R.layout.item_city; }
        public CityAdapter(Context ctx) {
            super(ctx);
        }
        @Override
        public void onBindItemHolder(SuperViewHolder rh, int i) {
            View view = rh.getView(R.id.root_view);
            TextView tvName = rh.getView(R.id.tv_name);
            ProvinceGaodeDO.City item = dataList.get(i);
            tvName.setText(item.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选择逻辑：设置选中项，取消同级其他选中项
                    countyAdapter.setDataList(item.list);
                    selectedCity = item;
                    if (selectedCounty != null) selectedCounty.isSelect = false;
                    selectedCounty =null;
                    for (ProvinceGaodeDO.City c : dataList) {
                        c.isSelect = false;
                    }
                    item.isSelect = true;
                    notifyDataSetChanged();
                    updateBreadcrumb(); // 更新面包屑
                }
            });
            // A selected row pushes its counties into the county adapter on every bind. This is
            // how the county list is restored when cached data is shown again.
            if (item.isSelect) {
                StringHelper.applyColors("#FFFFFF", view, "#2E6DF1", tvName);
                countyAdapter.setDataList(item.list);
            } else {
                StringHelper.applyColors("#f6f6f6", view, "#aa000000", tvName);
            }
        }
    }
    public class ProvinceAdapter extends ListBaseAdapter<ProvinceGaodeDO> {
        @Override public int getLayoutId() { return R.layout.item_city; }

        public ProvinceAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder rh, int i) {
            View view = rh.getView(R.id.root_view);
            TextView tvName = rh.getView(R.id.tv_name);
            ProvinceGaodeDO item = dataList.get(i);
            tvName.setText(item.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选择逻辑：设置选中项，取消同级其他选中项
                    cityAdapter.setDataList(item.list);
                    countyAdapter.clear();
                    selectedProvince = item;
                    // The dropped city and county lose their flags too, so they show unselected
                    // when their province is picked again.
                    if (selectedCity != null) selectedCity.isSelect = false;
                    if (selectedCounty != null) selectedCounty.isSelect = false;
                    selectedCity = null;
                    selectedCounty = null;
                    for (ProvinceGaodeDO p : dataList) {
                        p.isSelect = false;
                    }
                    item.isSelect = true;
                    notifyDataSetChanged();
                    updateBreadcrumb(); // 更新面包屑
                }
            });
            // Like the city bind: binding the selected province reloads the city list from that
            // province's list.
            if (item.isSelect) {
                StringHelper.applyColors("#FFFFFF", view, "#2E6DF1", tvName);
                cityAdapter.setDataList(item.list);

            } else {
                StringHelper.applyColors("#f9f9f9", view, "#aa000000", tvName);
            }

        }
    }

}
