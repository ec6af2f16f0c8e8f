/*
 * Applies a province and city pick to the pretty-number page. It shows the joined names in black
 * and stores the city name, the city code and the province code on the activity.
 */
package app.ui.callback;

import android.graphics.Color;
import android.view.View;

import com.brilavio.lubantuoke.ui.MobilePrettyNumActivity;

import lib.picker.listener.OnOptionsSelectListener;

/**
 * 靓号-城市选择回调
 */
public class CityPickerListener implements OnOptionsSelectListener {
    public final MobilePrettyNumActivity activity;

    public CityPickerListener(MobilePrettyNumActivity activity) {
        this.activity = activity;
    }

    /**
     * options1 indexes the provinces list and options2 indexes that province's cities list;
     * options3 is ignored.
     */
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // 拼接选择的省份和城市
        String tx = activity.provinces.get(options1).getPickerViewText() +
                activity.cities.get(options1).get(options2).getCity();

        activity.cityText.setText(tx);
        activity.cityText.setTextColor(Color.BLACK);
        activity.cityName = activity.cities.get(options1).get(options2).getCity();
        // String.valueOf turns the city code into text whatever its declared type.
        activity.cityCode = String.valueOf(activity.cities.get(options1).get(options2).getCity_code());
        activity.provinceCode = activity.provinces.get(options1).getProvince_code();
    }
}
