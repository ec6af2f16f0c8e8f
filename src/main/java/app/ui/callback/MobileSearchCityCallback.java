/*
 * Turns the Api's province list into province, city and name lists on the mobile search screen,
 * then builds a two-level linked city picker on the activity. A failure toasts the error and
 * closes the loading dialog.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CityAndMobileDO;
import com.brilavio.lubantuoke.api.ProvinceBean;
import com.brilavio.lubantuoke.ui.MobileSearchActivity;

import app.common.ToastUtil;
import lib.picker.config.PickerOptions;
import lib.picker.view.CityPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取省市列表的接口回调
 */
public class MobileSearchCityCallback implements Api.Callback {
    public final MobileSearchActivity activity;

    public MobileSearchCityCallback(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int statusCode, String error) {
        ToastUtil.showToast(error);
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object data) {
        // Unchecked cast; a response that is not a list of CityAndMobileDO fails here or inside
        // the loop.
        List<CityAndMobileDO> dos = (List<CityAndMobileDO>) data;

        this.activity.loadingDialog.dismiss();

        // The lists are appended to and never cleared, so index i in provinces, cities and
        // mobileGroups always belongs to the same province; a second success would add the entries
        // again.
        for (CityAndMobileDO item : dos) {
            ProvinceBean provinceBean = new ProvinceBean(String.valueOf(item.getProvince_code()), item.getProvince());
            this.activity.provinces.add(provinceBean);
            ArrayList<CityAndMobileDO.ListCityDTO> newCities = new ArrayList<>();
            ArrayList<String> cities = new ArrayList<>();
            for (CityAndMobileDO.ListCityDTO cityDTO : item.getListCity()) {
                // Each city is copied into a new DTO holding only its code and name.
                CityAndMobileDO.ListCityDTO city = new CityAndMobileDO.ListCityDTO();
                city.setCity_code(cityDTO.getCity_code());
                city.setCity(cityDTO.getCity());
                newCities.add(city);
                cities.add(cityDTO.getCity());
            }
            this.activity.cities.add(newCities);
            this.activity.mobileGroups.add(cities);
        }

        MobileSearchEmptyPickerListener selectListener = new MobileSearchEmptyPickerListener(this.activity);
        PickerOptions options = new PickerOptions(1);
        options.context = this.activity;
        options.selectListener = selectListener;
        options.title = "城市选择";
        // The picker starts on the first province and the first city.
        options.firstIndex = 0;
        options.secondIndex = 0;
        options.linkage = true;
        options.cyclic = false;
        options.thirdIndex = 0;
        options.pickListener = new CityPickerListener2(this.activity);
        this.activity.cityPicker = new CityPicker<>(options);
        // Passing null as the third level leaves only province and city columns; the picker is
        // created here but not shown.
        this.activity.cityPicker.setPicker(this.activity.provinces, this.activity.mobileGroups, null);
    }
}
