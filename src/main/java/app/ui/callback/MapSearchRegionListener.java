/*
 * Stores the province, city and county picked on the city selection screen in the map search
 * activity. It then shows the most specific non-null name in the location view and searches again
 * with searchPlaces(false).
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.ProvinceGaodeDO;
import com.brilavio.lubantuoke.ui.MapSearchActivity;
import com.brilavio.lubantuoke.ui.SelectGaodeCityActivity;

/**
 * 高德搜索区域选择回调
 */
public class MapSearchRegionListener implements SelectGaodeCityActivity.SelectCallback {

    private final MapSearchActivity activity;

    public MapSearchRegionListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(ProvinceGaodeDO provinceSelect, ProvinceGaodeDO.City citySelect, ProvinceGaodeDO.County countySelect) {
        // This callback only ever sets regionSelected to true, never back to false, so a later
        // pick without a city leaves it unchanged.
        if(citySelect != null){
            activity.regionSelected = true;
        }
        activity.province = provinceSelect;
        activity.city = citySelect;
        activity.county = countySelect;

        // Later setText calls replace earlier ones: with a province and a city but no county, the
        // city name is what stays shown.
        if(provinceSelect != null){
            activity.locationView.setText(provinceSelect.name);
        }
        if(citySelect != null){
            activity.locationView.setText(citySelect.name);
        }
        if(countySelect != null){
            activity.locationView.setText(countySelect.name);
        }
        // 获取区域后重新搜索
        activity.searchPlaces(false);
    }
}
