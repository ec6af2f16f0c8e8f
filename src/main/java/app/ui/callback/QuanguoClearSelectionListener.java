/*
 * Clears the province, city and county picked on QuanguoSelectCityActivity. The selections live in
 * static fields of that activity, while the adapters belong to the instance. So each selected item
 * has its isSelect flag reset, each adapter that exists is redrawn, the static fields are nulled,
 * and the breadcrumb is rebuilt last.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.brilavio.lubantuoke.api.ProvinceGaodeDO;
import com.brilavio.lubantuoke.ui.QuanguoSelectCityActivity;

public class QuanguoClearSelectionListener implements View.OnClickListener {

    public final QuanguoSelectCityActivity activity;

    public QuanguoClearSelectionListener(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProvinceGaodeDO selectedProvince = QuanguoSelectCityActivity.selectedProvince;
        if (selectedProvince != null) {
            // The flag has to be cleared on the object itself before the static reference is
            // dropped below; otherwise the item keeps isSelect true with nothing left pointing at
            // it.
            selectedProvince.isSelect = false;
        }
        RecyclerView.Adapter provinceAdapter = activity.provinceAdapter;
        if (provinceAdapter != null) {
            provinceAdapter.notifyDataSetChanged();
        }
        ProvinceGaodeDO.County selectedCounty = QuanguoSelectCityActivity.selectedCounty;
        if (selectedCounty != null) {
            selectedCounty.isSelect = false;
        }
        ListBaseAdapter countyAdapter = activity.countyAdapter;
        if (countyAdapter != null) {
            countyAdapter.notifyDataSetChanged();
        }
        ProvinceGaodeDO.City selectedCity = QuanguoSelectCityActivity.selectedCity;
        if (selectedCity != null) {
            selectedCity.isSelect = false;
        }
        ListBaseAdapter cityAdapter = activity.cityAdapter;
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
        QuanguoSelectCityActivity.selectedProvince = null;
        QuanguoSelectCityActivity.selectedCity = null;
        QuanguoSelectCityActivity.selectedCounty = null;
        // Runs after all three static fields are null, so the breadcrumb is built from an empty
        // selection.
        activity.updateBreadcrumb();
    }
}
