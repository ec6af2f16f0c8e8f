/*
 * Applies a province-city picker selection to MobileSearchActivity. It shows the province and city
 * names joined with no separator and turns that text black. It also stores the city name, city
 * code and province code on the activity.
 */
package app.ui.callback;

import android.graphics.Color;
import android.view.View;

import com.brilavio.lubantuoke.ui.MobileSearchActivity;

import lib.picker.listener.OnOptionsSelectListener;

/**
 * 选择city
 */
public class CityPickerListener2 implements OnOptionsSelectListener {

    public final MobileSearchActivity activity;

    public CityPickerListener2(MobileSearchActivity mobileSearchActivity) {
        this.activity = mobileSearchActivity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 indexes both provinces and the outer list of cities, and options2 indexes
        // within that province's cities, so the two lists must stay in the same order; province
        // "A" with city "B" shows "AB".
        String text = activity.provinces.get(options1).getPickerViewText()
                + activity.cities.get(options1).get(options2).getCity();
        activity.cityText.setText(text);
        activity.cityText.setTextColor(Color.BLACK);
        activity.cityName = activity.cities.get(options1).get(options2).getCity();
        // The city code is turned into a String with String.valueOf, while the province code is
        // stored as returned.
        activity.cityCode = String.valueOf(activity.cities.get(options1).get(options2).getCity_code());
        activity.provinceCode = activity.provinces.get(options1).getProvince_code();
    }
}
