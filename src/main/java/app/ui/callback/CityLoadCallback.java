/*
 * Handles the city-list response for MobilePrettyNumActivity. Failure toasts the message and
 * closes the loading dialog. Success closes it, appends each returned province to the activity's
 * provinces, cities and mobileGroups lists, then builds a CityPicker and shows it. The three lists
 * are appended in step, so index n of each refers to the same province.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CityAndMobileDO;
import com.brilavio.lubantuoke.api.ProvinceBean;
import com.brilavio.lubantuoke.ui.MobilePrettyNumActivity;

import app.common.ToastUtil;
import lib.picker.config.PickerOptions;
import lib.picker.view.CityPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CityLoadCallback implements Api.Callback {
    public final MobilePrettyNumActivity activity;

    public CityLoadCallback(MobilePrettyNumActivity mobilePrettyNumActivity) {
        this.activity = mobilePrettyNumActivity;
    }

    @Override
    public void onFial(int code, String message) {
        ToastUtil.showToast(message);
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object obj) {
        // The result must be a List of CityAndMobileDO, otherwise the cast fails.
        List list = (List) obj;
        this.activity.loadingDialog.dismiss();
        // Collect the provinces and, per province, its cities and city names
        for (CityAndMobileDO cityAndMobileDO : (List<CityAndMobileDO>) list) {
            ProvinceBean provinceBean = new ProvinceBean(String.valueOf(cityAndMobileDO.getProvince_code()), cityAndMobileDO.getProvince());
            this.activity.provinces.add(provinceBean);
            // arrayList gets copies of the city DTOs with only code and name set, and arrayList2
            // gets just the city names that the picker displays.
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            for (CityAndMobileDO.ListCityDTO listCityDTO : cityAndMobileDO.getListCity()) {
                CityAndMobileDO.ListCityDTO listCityDTO2 = new CityAndMobileDO.ListCityDTO();
                listCityDTO2.setCity_code(listCityDTO.getCity_code());
                listCityDTO2.setCity(listCityDTO.getCity());
                arrayList.add(listCityDTO2);
                arrayList2.add(listCityDTO.getCity());
            }
            // Appended in the same iteration as the province. For example, a response with two
            // provinces adds exactly two entries to each of provinces, cities and mobileGroups.
            this.activity.cities.add(arrayList);
            this.activity.mobileGroups.add(arrayList2);
        }
        MobilePrettyNumActivity mobilePrettyNumActivity = this.activity;
        Objects.requireNonNull(mobilePrettyNumActivity);
        CityPickerListener cityPickerListener = new CityPickerListener(mobilePrettyNumActivity);
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = mobilePrettyNumActivity;
        pickerOptions.pickListener = cityPickerListener;
        pickerOptions.title = "城市选择";
        // All indices start at 0, so the picker opens on the first province and its first city.
        pickerOptions.firstIndex = 0;
        pickerOptions.secondIndex = 0;
        pickerOptions.showCity = true;
        pickerOptions.showCounty = false;
        pickerOptions.thirdIndex = 0;
        pickerOptions.selectListener = new PrettyNumSelectListener(mobilePrettyNumActivity);
        mobilePrettyNumActivity.cityPicker = new CityPicker<>(pickerOptions);
        // The third level is null because showCounty is false and only two columns are used.
        mobilePrettyNumActivity.cityPicker.show(mobilePrettyNumActivity.provinces, mobilePrettyNumActivity.mobileGroups, null);
    }
}
