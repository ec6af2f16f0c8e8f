/*
 * Lets the user pick a province, then one of its cities, then one of that city's counties, from
 * three lists shown side by side. The data is requested once at creation, and the result goes to a
 * CityListCallback that is handed this activity. Each adapter's row click fills the next list down
 * and clears every lower choice. It then marks its own row through the item's isSelect flag and
 * rebuilds the breadcrumb text. The chosen path lives in two places that must stay in step: the
 * three selected fields and the isSelect flags stored on the data objects themselves.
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

import app.ui.callback.CityConfirmClickListener;
import app.ui.callback.CityListCallback;
import app.ui.callback.ResetCityClickListener;
import app.ui.callback.SelectCityCloseListener;
import app.api.StringHelper;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;

public class SelectGaodeCityActivity extends AppCompatActivity {

    /**
     * The current choice at each level; whenever a higher level changes, the lower fields are
     * reset to null and their objects' isSelect flags are cleared.
     */
    public ProvinceGaodeDO selectedProvince;
    public ProvinceGaodeDO.City selectedCity;
    public ProvinceGaodeDO.County selectedCounty;


    /**
     * Builds the breadcrumb from whichever levels are set, so a province alone gives "name > "
     * with a trailing separator, and no choice gives an empty string; selectedText must already be
     * bound, which onCreate does.
     */
    public void updateSelectedText() {
        StringBuilder sb = new StringBuilder();
        if(this.selectedProvince != null){
            sb.append(this.selectedProvince.name);
            sb.append(" > ");
        }
        if(this.selectedCity != null){
            sb.append(this.selectedCity.name);
            sb.append(" > ");
        }
        if(this.selectedCounty != null){
            sb.append(this.selectedCounty.name);
        }
        this.selectedText.setText(sb.toString());
    }

    /**
     * Static, so it is shared by every instance and holds whatever was last assigned to it.
     */
    public static SelectCallback listener;
    public RecyclerView provinceList;
    public RecyclerView cityList, countyList;
    public ProvinceAdapter provinceAdapter;
    public CityAdapter cityAdapter;
    public CountyAdapter countyAdapter;
    public View resetButton, confirmButton;

    public TextView selectedText;

    public TextLoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        StatusBarHelper.setup(this);
        findViewById(R.id.iv_back).setOnClickListener(new SelectCityCloseListener(this));
        selectedText = findViewById(R.id.tv_select_city);
        loadingDialog = new TextLoadingDialog(this);

        provinceList = findViewById(R.id.recyclerview_province);
        provinceAdapter = new ProvinceAdapter(this);
        provinceList.setLayoutManager(new LinearLayoutManager(this));
        provinceList.setAdapter(provinceAdapter);

        cityList = findViewById(R.id.recyclerview_city);
        cityList.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter(this);
        cityList.setAdapter(cityAdapter);

        countyList = findViewById(R.id.recyclerview_county);
        countyList.setLayoutManager(new LinearLayoutManager(this));
        countyAdapter = new CountyAdapter(this);
        countyList.setAdapter(countyAdapter);

        resetButton = findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new ResetCityClickListener(this));

        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new CityConfirmClickListener(this));

        // Runs last, after every list, adapter and button exists, so the callback handed this
        // activity finds them in place; the loading dialog is passed in before the request starts.
        StringHelper.showDialogAndCreateApi(loadingDialog).fetchGaoDeCity(new CityListCallback(this));
    }

    /**
     * Top-level list; its click handler is the only place that resets both the city and the county
     * choice.
     */
    public class ProvinceAdapter extends ListBaseAdapter<ProvinceGaodeDO> {

        public ProvinceAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final View rootView = holder.getView(R.id.root_view);
            TextView nameText = (TextView) holder.getView(R.id.tv_name);
            final ProvinceGaodeDO province = dataList.get(position);
            nameText.setText(province.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the old city and county flags before dropping the references, because
                    // the flags live on the shared data objects and would otherwise still show as
                    // highlighted if that province is opened again.
                    cityAdapter.setDataList(province.list);
                    countyAdapter.clear();
                    SelectGaodeCityActivity.this.selectedProvince = province;
                    if (selectedCity != null) selectedCity.isSelect = false;
                    if (selectedCounty != null) selectedCounty.isSelect = false;
                    SelectGaodeCityActivity.this.selectedCity = null;
                    SelectGaodeCityActivity.this.selectedCounty = null;
                    // Clearing every flag and then setting one keeps exactly one highlighted row;
                    // notifyDataSetChanged rebinds all rows so the old highlight disappears.
                    for (ProvinceGaodeDO p : dataList) {
                        p.isSelect = false;
                    }
                    province.isSelect = true;
                    notifyDataSetChanged();
                    SelectGaodeCityActivity.this.updateSelectedText();
                }
            });
            // Binding the highlighted row also pushes its cities into cityAdapter, so after any
            // rebind the city list follows whichever province is marked.
            if (province.isSelect) {
                StringHelper.applyColors("#FFFFFF",
                        rootView, "#2E6DF1", nameText);
                cityAdapter.setDataList(province.list);
            } else {
                StringHelper.applyColors("#f9f9f9",
                        rootView, "#aa000000", nameText);
            }
        }
    }

    /**
     * Bottom level: a click only records the county and moves the highlight; nothing further down
     * needs clearing.
     */
    public class CountyAdapter extends ListBaseAdapter<ProvinceGaodeDO.County> {

        public CountyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final View rootView = holder.getView(R.id.root_view);
            TextView nameText = (TextView) holder.getView(R.id.tv_name);
            final ProvinceGaodeDO.County dept = dataList.get(position);
            nameText.setText(dept.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectGaodeCityActivity.this.selectedCounty = dept;
                    // The loop variable hides the clicked county only inside the loop; the line
                    // after it marks the clicked one.
                    for (ProvinceGaodeDO.County dept : dataList) {
                        dept.isSelect = false;
                    }
                    dept.isSelect = true;
                    notifyDataSetChanged();
                    SelectGaodeCityActivity.this.updateSelectedText();
                }
            });
            if (dept.isSelect) {
                StringHelper.applyColors("#FFFFFF",
                        rootView, "#2E6DF1", nameText);
            } else {
                StringHelper.applyColors("#f9f9f9",
                        rootView, "#aa000000", nameText);
            }
        }
    }

    /**
     * Middle level: a click loads the county list and drops the previous county, but leaves the
     * province choice untouched.
     */
    public class CityAdapter extends ListBaseAdapter<ProvinceGaodeDO.City> {
        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final View rootView = holder.getView(R.id.root_view);
            TextView nameText = (TextView) holder.getView(R.id.tv_name);
            final ProvinceGaodeDO.City city = dataList.get(position);
            nameText.setText(city.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    countyAdapter.setDataList(city.list);
                    SelectGaodeCityActivity.this.selectedCity = city;
                    // The old county is unflagged before the reference is lost, for the same
                    // reason as at province level.
                    if (selectedCounty != null) selectedCounty.isSelect = false;
                    SelectGaodeCityActivity.this.selectedCounty = null;
                    for (ProvinceGaodeDO.City dept : dataList) {
                        dept.isSelect = false;
                    }
                    city.isSelect = true;
                    notifyDataSetChanged();
                    SelectGaodeCityActivity.this.updateSelectedText();
                }
            });
            // As with provinces, binding the marked city refills the county list, so counties stay
            // tied to the highlighted city across rebinds.
            if (city.isSelect) {
                StringHelper.applyColors("#FFFFFF",
                        rootView, "#2E6DF1", nameText);
                countyAdapter.setDataList(city.list);
            } else {
                StringHelper.applyColors("#f6f6f6",
                        rootView, "#aa000000", nameText);
            }
        }
    }


    // 选择省市区后的回调
    public interface SelectCallback {
        /**
         * Receives the three levels of the chosen path, from province down to county.
         */
        void onCitySelected(ProvinceGaodeDO selectedProvince, ProvinceGaodeDO.City selectedCity, ProvinceGaodeDO.County selectedCounty);
    }
}
