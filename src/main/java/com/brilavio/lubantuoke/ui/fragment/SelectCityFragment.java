/*
 * A three-column province → city → county picker. The caller sets provinces, and usually
 * selectListener, before the view is created. onViewCreated builds three RecyclerViews whose inner
 * adapters share the fragment's selectedProvince, selectedCity and selectedCounty fields and the
 * isSelect flags stored on the data objects. Tapping a row fills the next column, clears deeper
 * selections and repaints. Reset clears the flags and lists. Confirm casts the listener to
 * CompanyCitySelectListener, writes the chosen path into its activity's label, filter object and
 * the serial cache, then closes the drawer.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.graphics.Color;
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
import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.api.ProvinceDO;

import app.common.ToastUtil;
import app.common.log.Logger;
import app.cache.SerialCache;
import app.ui.callback.CompanyCitySelectListener;

import java.util.List;

public class SelectCityFragment extends Fragment {
    public RecyclerView provinceRecycler;
    public ProvinceAdapter provinceAdapter;

    public RecyclerView cityRecycler;
    public CityAdapter cityAdapter;

    public RecyclerView countyRecycler;
    public CountyAdapter countyAdapter;

    /**
     * Must be assigned before onViewCreated, where it is handed to provinceAdapter; it is not read
     * again afterwards.
     */
    public List<ProvinceDO> provinces;

    /**
     * The current selection path, kept in step with the isSelect flags by the click handlers so
     * that at most one object per level is flagged through them.
     */
    public ProvinceDO selectedProvince = null;
    public CityDO selectedCity = null;
    public CountyDO selectedCounty = null;

    public View rootView, resetButton, confirmButton;
    /**
     * Used only as a non-null check and then cast to CompanyCitySelectListener in confirm, so any
     * value assigned here must be that type.
     */
    public OnSelectResultListener selectListener;

    public class ProvinceAdapter extends ListBaseAdapter<ProvinceDO> {

        public ProvinceAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(final SuperViewHolder superHolder, int position) {
            final View rootView = superHolder.getView(R.id.root_view);
            TextView tvName = (TextView) superHolder.getView(R.id.tv_name);

            final ProvinceDO data = dataList.get(position);
            tvName.setText(data.province);

            // A province tap shows its cities, empties the county column and clears the old city
            // and county selections. It then flags only this province and repaints the list.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cityAdapter.setDataList(data.listCity);
                    countyAdapter.clear();

                    selectedProvince = data;
                    // The flags live on the shared data objects, so without this reset, going back
                    // to an earlier province would show its old city still highlighted.
                    if (selectedCity != null) selectedCity.isSelect = false;
                    if (selectedCounty != null) selectedCounty.isSelect = false;
                    selectedCity = null;
                    selectedCounty = null;

                    for (ProvinceDO result : dataList) {
                        result.isSelect = false;
                    }
                    data.isSelect = true;
                    notifyDataSetChanged();
                }
            });
            // Binding the flagged province also reloads its cities, so after any rebind
            // (scrolling, notifyDataSetChanged) the city column follows the highlighted province.
            if (data.isSelect) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvName.setTextColor(Color.parseColor("#2E6DF1"));
                cityAdapter.setDataList(data.listCity);
            } else {
                rootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                tvName.setTextColor(Color.parseColor("#aa000000"));
            }
        }

    }

    /**
     * The same pattern one level down: a city tap fills the county column and resets only the
     * county selection, leaving the province untouched.
     */
    public class CityAdapter extends ListBaseAdapter<CityDO> {

        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(final SuperViewHolder superHolder, int position) {
            final View rootView = superHolder.getView(R.id.root_view);
            TextView tvName = (TextView) superHolder.getView(R.id.tv_name);

            final CityDO data = dataList.get(position);
            tvName.setText(data.city);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The county list is replaced before the flags change, so the county column
                    // always belongs to the tapped city.
                    countyAdapter.setDataList(data.listCounty);

                    selectedCity = data;
                    if (selectedCounty != null) selectedCounty.isSelect = false;
                    selectedCounty = null;

                    // Single-select within the column: every city flag in this list is cleared
                    // before the tapped one is set.
                    for (CityDO result : dataList) {
                        result.isSelect = false;
                    }
                    data.isSelect = true;
                    notifyDataSetChanged();
                }
            });

            if (data.isSelect) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvName.setTextColor(Color.parseColor("#2E6DF1"));
                // As with provinces, rebinding the flagged city reloads its counties into the
                // third column.
                countyAdapter.setDataList(data.listCounty);
            } else {
                rootView.setBackgroundColor(Color.parseColor("#f6f6f6"));
                tvName.setTextColor(Color.parseColor("#aa000000"));
            }
        }

    }

    /**
     * The leaf level: a tap records the county, toasts its name and highlights it; there is
     * nothing deeper to clear.
     */
    public class CountyAdapter extends ListBaseAdapter<CountyDO> {

        public CountyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superHolder, int position) {
            final View rootView = superHolder.getView(R.id.root_view);
            TextView tvName = (TextView) superHolder.getView(R.id.tv_name);

            final CountyDO data = dataList.get(position);
            tvName.setText(data.county);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(data.county);
                    selectedCounty = data;
                    // Clears every county flag so only the tapped county stays highlighted.
                    for (CountyDO result : dataList) {
                        result.isSelect = false;
                    }
                    data.isSelect = true;
                    notifyDataSetChanged();
                }
            });
            if (data.isSelect) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvName.setTextColor(Color.parseColor("#2E6DF1"));
            } else {
                rootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                tvName.setTextColor(Color.parseColor("#aa000000"));
            }
        }

    }

    /**
     * An interface with no methods; confirm needs the concrete listener to be a
     * CompanyCitySelectListener.
     */
    public interface OnSelectResultListener {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_city, container, false); //第三个参数表示是否加入到activity中，传入false系统会自动添加
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the province column gets data here; the city and county columns start empty and
        // fill in as the user selects.
        provinceRecycler = rootView.findViewById(R.id.recyclerview_province);
        provinceAdapter = new ProvinceAdapter(getContext());
        provinceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        provinceRecycler.setAdapter(provinceAdapter);
        // Province rows are bound on a later layout pass, so cityAdapter and countyAdapter,
        // created below, exist by the time a flagged province or city reloads them.
        provinceAdapter.setDataList(provinces);

        cityRecycler = rootView.findViewById(R.id.recyclerview_city);
        cityRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        cityAdapter = new CityAdapter(getContext());
        cityRecycler.setAdapter(cityAdapter);

        countyRecycler = rootView.findViewById(R.id.recyclerview_county);
        countyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        countyAdapter = new CountyAdapter(getContext());
        countyRecycler.setAdapter(countyAdapter);

        resetButton = rootView.findViewById(R.id.btn_reset);
        // Reset unflags the three selected objects, repaints provinces, empties the city and
        // county columns, nulls the selection path and confirms with a toast.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedProvince != null) selectedProvince.isSelect = false;
                if (provinceAdapter != null) {
                    provinceAdapter.notifyDataSetChanged();
                }
                if (selectedCounty != null) selectedCounty.isSelect = false;
                if (countyAdapter != null) {
                    countyAdapter.clear();
                }
                if (selectedCity != null) selectedCity.isSelect = false;
                if (cityAdapter != null) {
                    cityAdapter.clear();
                }
                selectedProvince = null;
                selectedCity = null;
                selectedCounty = null;
                ToastUtil.showToast("已重置");
            }
        });
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        // Confirm does nothing when no listener is set. Otherwise it either clears the filter or
        // writes the chosen path.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    CompanyCitySelectListener companyCitySelectListener = (CompanyCitySelectListener) selectListener;
                    ProvinceDO pro = selectedProvince;
                    CityDO ct = selectedCity;
                    CountyDO cy = selectedCounty;
                    // With nothing chosen, the activity's city filter is removed, its label is
                    // emptied and the drawer is closed.
                    if (pro == null && ct == null && cy == null) {
                        companyCitySelectListener.activity.filterParamJsonDO.city = null;
                        companyCitySelectListener.activity.selectCityView.setText("");
                        companyCitySelectListener.activity.drawerLayout.closeDrawer(companyCitySelectListener.activity.slideRightLayout, true);
                    } else {
                        // The label joins the chosen levels with " > ", e.g. province A and city B
                        // with no county gives "A > B".
                        StringBuilder sb = new StringBuilder();
                        if (pro != null) sb.append(pro.province);
                        if (ct != null) sb.append(" > " + ct.city);
                        if (cy != null) sb.append(" > " + cy.county);
                        Logger.log("setOnSelectResultListener:" + sb);
                        companyCitySelectListener.activity.selectCityView.setText(sb);
                        companyCitySelectListener.activity.drawerLayout.closeDrawer(companyCitySelectListener.activity.slideRightLayout, true);

                        // All three objects go into SerialCache under fixed keys; a level that was
                        // not chosen is stored as null.
                        SerialCache cache = SerialCache.SerialCacheHolder.instance;
                        cache.put("provinceDO", pro);
                        cache.put("cityDO", ct);
                        cache.put("countyDO", cy);

                        // A new City filter object is made on each confirm, so codes from an
                        // earlier choice do not carry over. City and county fields are filled only
                        // when that level was chosen, with their codes converted by
                        // String.valueOf.
                        companyCitySelectListener.activity.filterParamJsonDO.city = new FilterParamJsonDO.City();
                        companyCitySelectListener.activity.filterParamJsonDO.city.province_code = pro.province_code;
                        companyCitySelectListener.activity.filterParamJsonDO.city.province = pro.province;
                        if (ct != null) {
                            companyCitySelectListener.activity.filterParamJsonDO.city.city = ct.city;
                            companyCitySelectListener.activity.filterParamJsonDO.city.city_code = String.valueOf(ct.city_code);
                        }
                        if (cy != null) {
                            companyCitySelectListener.activity.filterParamJsonDO.city.county = cy.county;
                            companyCitySelectListener.activity.filterParamJsonDO.city.county_code = String.valueOf(cy.county_code);
                        }
                    }
                }
            }
        });

    }
}
