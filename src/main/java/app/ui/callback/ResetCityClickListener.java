/*
 * Clears the province, city and county selection in SelectGaodeCityActivity. For each level it
 * unmarks the selected item and refreshes that level's adapter if it exists. After all three, it
 * nulls the selection fields and calls updateSelectedText so the summary matches.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.brilavio.lubantuoke.api.ProvinceGaodeDO;
import com.brilavio.lubantuoke.ui.SelectGaodeCityActivity;

public class ResetCityClickListener implements View.OnClickListener {
    public final SelectGaodeCityActivity activity;

    public ResetCityClickListener(SelectGaodeCityActivity selectGaodeCityActivity) {
        this.activity = selectGaodeCityActivity;
    }

    @Override
    public void onClick(View view) {
        ProvinceGaodeDO provinceGaodeDO = this.activity.selectedProvince;
        if (provinceGaodeDO != null) {
            // isSelect is cleared on the objects themselves before the references are nulled, so
            // the lists stop drawing them as selected.
            provinceGaodeDO.isSelect = false;
        }
        RecyclerView.Adapter adapter = this.activity.provinceAdapter;
        // Each selection and adapter is null-checked, so a reset with nothing picked does not
        // throw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ProvinceGaodeDO.County county = this.activity.selectedCounty;
        if (county != null) {
            county.isSelect = false;
        }
        ListBaseAdapter listBaseAdapter = this.activity.countyAdapter;
        if (listBaseAdapter != null) {
            listBaseAdapter.notifyDataSetChanged();
        }
        ProvinceGaodeDO.City city = this.activity.selectedCity;
        if (city != null) {
            city.isSelect = false;
        }
        ListBaseAdapter listBaseAdapter2 = this.activity.cityAdapter;
        if (listBaseAdapter2 != null) {
            listBaseAdapter2.notifyDataSetChanged();
        }
        this.activity.selectedProvince = null;
        this.activity.selectedCity = null;
        this.activity.selectedCounty = null;
        this.activity.updateSelectedText();
    }
}
