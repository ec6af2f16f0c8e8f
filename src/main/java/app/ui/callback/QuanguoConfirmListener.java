/*
 * Confirms the region picked on QuanguoSelectCityActivity and hands it back to a QuanguoActivity.
 * A province is required; without one, it toasts and leaves the picker open. Otherwise it finishes
 * the picker and, if the static marker is set, copies province, city and county into the
 * QuanguoActivity reached through the marker and shows them as a label.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.api.ProvinceGaodeDO;
import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.QuanguoSelectCityActivity;

import app.common.ToastUtil;

public class QuanguoConfirmListener implements View.OnClickListener {

    public final QuanguoSelectCityActivity activity;

    public QuanguoConfirmListener(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (QuanguoSelectCityActivity.selectedProvince == null) {
            ToastUtil.showToast("请选择省份");
            return;
        }
        activity.finish();
        QuanguoSelectCityActivity.Marker marker = QuanguoSelectCityActivity.marker;
        if (marker != null) {
            ProvinceGaodeDO selectedProvince = QuanguoSelectCityActivity.selectedProvince;
            ProvinceGaodeDO.City selectedCity = QuanguoSelectCityActivity.selectedCity;
            ProvinceGaodeDO.County selectedCounty = QuanguoSelectCityActivity.selectedCounty;

            // The cast requires marker to be a QuanguoCityPicker.CityPickerWrapper; any other
            // Marker would throw ClassCastException here.
            QuanguoCityPicker.CityPickerWrapper wrapper = (QuanguoCityPicker.CityPickerWrapper) marker;
            QuanguoActivity quanguoActivity = wrapper.owner.activity;
            quanguoActivity.province = selectedProvince;
            quanguoActivity.city = selectedCity;
            quanguoActivity.county = selectedCounty;
            // Setting pending to false records a concrete region choice, the opposite of the
            // whole-country path, which sets it to true.
            quanguoActivity.pending = false;

            // build "province > city > county" label
            StringBuilder builder = new StringBuilder();
            // Province Hebei with city Shijiazhuang and no county gives Hebei > Shijiazhuang. City
            // and county are each appended only when present.
            if (selectedProvince != null) {
                builder.append(selectedProvince.name);
            }
            if (selectedCity != null) {
                builder.append(" > ");
                builder.append(selectedCity.name);
            }
            if (selectedCounty != null) {
                builder.append(" > ");
                builder.append(selectedCounty.name);
            }
            QuanguoActivity target = wrapper.owner.activity;
            if (target.province != null) {
                target.tvSelectCity.setText(builder);
            }
        }
    }
}
