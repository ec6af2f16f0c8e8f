/*
 * Shows a three-column picker of provinces, their cities and their counties. The caller assigns
 * the province data and any preselected items to the public fields before the view is created.
 * onViewCreated builds one RecyclerView and adapter per level, wires the cancel, backdrop and
 * confirm views to outside listeners, then marks the preselected path. Tapping a row records it in
 * the matching selected* field, flags only that row in its list, and loads the next column with
 * that row's children. Selection state lives in the isSelect flags of the data objects themselves,
 * and binding a flagged row reloads the column after it.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.CityDO;
import com.brilavio.lubantuoke.api.CountyDO;
import com.brilavio.lubantuoke.api.ProvinceDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import app.ui.callback.TradeCitySelectListener;
import app.fragment.listener.CityClearClickListener;
import app.fragment.listener.CitySearchConfirmClickListener;
import app.fragment.listener.CitySelectClickListener;
import app.common.ToastUtil;
import app.api.StringHelper;

import java.util.List;

public class TradeSelectCityFragment extends Fragment {
    /// 外部提前准备的数据
    public CitySelectListener listener;
    /**
     * Must be assigned before the view is created: onViewCreated hands it to the province adapter
     * and real_selectItem iterates it directly, so it cannot be null by then.
     */
    public List<ProvinceDO> provinces;
    /**
     * These three are matched against the list by code, not by reference, so an object with the
     * same province_code preselects the row. After that, the tap handlers replace them with the
     * actual list objects.
     */
    public ProvinceDO selectedProvince = null;
    public CityDO selectedCity = null;
    public CountyDO selectedCounty = null;
    /// module view
    public View rootView;

    public RecyclerView provinceRecycler;
    public RecyclerView cityRecycler;
    public RecyclerView countyRecycler;

    public ProvinceAdapter provinceAdapter;
    public CityAdapter cityAdapter;
    public CountyAdapter countyAdapter;

    public View cancelButton;
    public View confirmButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trade_select_city, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /// 省份列表
        provinceRecycler = rootView.findViewById(R.id.recyclerview_province);
        // Only the province column gets data here. The city and county adapters start empty and
        // are filled when a row above them is tapped or is bound while flagged.
        provinceAdapter = new ProvinceAdapter(getContext());
        provinceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        provinceRecycler.setAdapter(provinceAdapter);
        provinceAdapter.setDataList(provinces);

        /// 城市列表
        cityRecycler = rootView.findViewById(R.id.recyclerview_city);
        cityRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        cityAdapter = new CityAdapter(getContext());
        cityRecycler.setAdapter(cityAdapter);

        /// 县镇列表
        countyRecycler = rootView.findViewById(R.id.recyclerview_county);
        countyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        countyAdapter = new CountyAdapter(getContext());
        countyRecycler.setAdapter(countyAdapter);

        cancelButton = rootView.findViewById(R.id.btn_cancel);
        // The cancel button, the top backdrop and the confirm button each get this fragment
        // itself, which exposes its selection through the public fields.
        cancelButton.setOnClickListener(new CitySelectClickListener(this));

        View clickview = rootView.findViewById(R.id.view_top);
        clickview.setOnClickListener(new CityClearClickListener(this));

        confirmButton = rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new CitySearchConfirmClickListener(this));

        /// 把默认选中的项选上
        real_selectItem();

    }

    /**
     * Walks the province tree once and flags the province whose province_code matches
     * selectedProvince, then its city and county with matching codes, stopping at the first match
     * at each level. It does not fill the city or county columns itself: the final setDataList
     * rebinds the provinces, the flagged province's bind loads its cities, and the flagged city's
     * bind loads its counties. With selectedProvince null, no flag changes and the list is only
     * redrawn.
     */
    private void real_selectItem() {
        for (ProvinceDO p : provinces) {
            if (p == null) continue;
            if (selectedProvince != null && p.province_code.equals(selectedProvince.province_code)) {
                p.isSelect = true;
                /// 展示区下面的数据
                for (CityDO c : p.listCity) {
                    if (c == null) continue;
                    if (selectedCity != null && c.city_code == selectedCity.city_code) {
                        c.isSelect = true;
                        /// 展示乡镇的数据
                        for (CountyDO ctd : c.listCounty) {
                            if (ctd == null) continue;
                            if (selectedCounty != null && ctd.county_code == selectedCounty.county_code) {
                                ctd.isSelect = true;
                                break;
                            }
                        }
                        break;
                    }
                }
                provinceAdapter.notifyDataSetChanged();
                break;
            }
        }
        provinceAdapter.notifyDataSetChanged();
        provinceAdapter.setDataList(provinces);
    }


    /* 清除选择 */
    public void clearSelection() {
        // Unflags the remembered items, redraws the provinces, empties the city and county columns
        // and forgets the selection. Each step is null-checked, so it also works before the view
        // exists or with nothing selected.
        if(null != selectedProvince) {
            selectedProvince.isSelect = false;
        }
        if(null != provinceAdapter) {
            provinceAdapter.notifyDataSetChanged();
        }
        if(null != selectedCounty) {
            selectedCounty.isSelect = false;
        }
        if(countyAdapter != null) {
            countyAdapter.clear();
        }
        if(null != selectedCity) {
            selectedCity.isSelect = false;
        }
        if(cityAdapter != null) {
            cityAdapter.clear();
        }

        selectedProvince = null;
        selectedCity = null;
        selectedCounty = null;

        if(this.listener != null ) {
            // A non-null listener must be a TradeCitySelectListener, because its activity is read
            // through this cast to close the picker.
            TradeSearchActivity.dismissCityFragment(((TradeCitySelectListener) this.listener).activity);
        }
    }

    /// 接口定义
    public interface CitySelectListener {

    }

    /// 用户省份列表
    public class ProvinceAdapter extends ListBaseAdapter<ProvinceDO> {

        public ProvinceAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        /**
         * Besides showing the name, each bind attaches a fresh tap handler. For the flagged
         * province it also pushes that province's cities into the city column, which is how a
         * preselection or a redraw restores the middle column.
         */
        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View root_view = holder.getView(R.id.root_view);
            TextView tv_province = (TextView) holder.getView(R.id.tv_name);

            final ProvinceDO province = dataList.get(position);
            tv_province.setText(province.province);
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The city column switches to this province's cities and the county column is
                    // emptied. The old city and county lose their flags and are forgotten, since
                    // they belonged to the previous choice.
                    cityAdapter.setDataList(province.listCity);
                    countyAdapter.clear();
                    /// 记录选中的省份
                    selectedProvince = province;
                    if (selectedCity != null) selectedCity.isSelect = false;
                    if (selectedCounty != null) selectedCounty.isSelect = false;
                    selectedCity = null;
                    selectedCounty = null;

                    /// 更新所有cell选中状态
                    for (ProvinceDO i : dataList) {
                        i.isSelect = false;
                    }
                    // The loop above cleared every province, so only this one is flagged. The
                    // notifyDataSetChanged that follows rebinds it, and that rebind loads its
                    // cities again.
                    province.isSelect = true;

                    notifyDataSetChanged();
                }
            });

            // Flagged rows share one highlight colour pair across all three columns. Unflagged
            // rows use a background that differs per column.
            if (province.isSelect) {
                StringHelper.applyColors("#FFFFFF", root_view, "#2E6DF1", tv_province);
                cityAdapter.setDataList(province.listCity);
            } else {
                StringHelper.applyColors("#f0f0f0", root_view,"#aa000000", tv_province);
            }
        }
    }

    /// 用户城市列表
    public class CityAdapter extends ListBaseAdapter<CityDO> {

        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View root_view = holder.getView(R.id.root_view);
            TextView tv_city = (TextView) holder.getView(R.id.tv_name);

            final CityDO city = dataList.get(position);
            tv_city.setText(city.city);
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A city tap loads its counties and drops the remembered county, but leaves
                    // selectedProvince as it is.
                    countyAdapter.setDataList(city.listCounty);

                    /// 记录选中的城市
                    selectedCity = city;
                    if (selectedCounty != null) selectedCounty.isSelect = false;
                    selectedCounty = null;

                    /// 更新所有cell选中状态
                    for (CityDO i : dataList) {
                        i.isSelect = false;
                    }
                    city.isSelect = true;

                    notifyDataSetChanged();
                }
            });

            // As with provinces, binding the flagged city refills the county column, so redrawing
            // the city list also restores its counties.
            if (city.isSelect) {
                StringHelper.applyColors("#FFFFFF", root_view, "#2E6DF1", tv_city);
                countyAdapter.setDataList(city.listCounty);
            } else {
                StringHelper.applyColors("#f3f3f3", root_view,"#aa000000", tv_city);
            }
        }
    }

    /// 用户城镇或者县的列表
    public class CountyAdapter extends ListBaseAdapter<CountyDO> {
        public CountyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View root_view = holder.getView(R.id.root_view);
            TextView tv_county = (TextView) holder.getView(R.id.tv_name);

            final CountyDO county = dataList.get(position);
            tv_county.setText(county.county);
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counties are the last level: a tap shows the county name in a toast and
                    // records it, with no further column to load.
                    ToastUtil.showToast(county.county);
                    /// 记录选中的城镇
                    selectedCounty = county;

                    /// 更新所有cell选中状态
                    for (CountyDO i : dataList) {
                        i.isSelect = false;
                    }
                    county.isSelect = true;

                    notifyDataSetChanged();
                }
            });

            if (county.isSelect) {
                StringHelper.applyColors("#FFFFFF", root_view, "#2E6DF1", tv_county);
            } else {
                StringHelper.applyColors("#f6f6f6", root_view,"#aa000000", tv_county);
            }
        }
    }


}
