/*
 * Confirm button of the city picker. With a province and a city chosen, it closes the page and
 * passes province, city and county to the static listener; otherwise it asks the user to pick a
 * city.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.SelectGaodeCityActivity;

import app.common.ToastUtil;

/**
 * 城市选择页-确认选择点击
 */
public class CityConfirmClickListener implements android.view.View.OnClickListener {
	public final SelectGaodeCityActivity activity;

	public CityConfirmClickListener(SelectGaodeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only province and city are checked here, so the county passed on may be null.
		if (activity.selectedProvince != null&& activity.selectedCity != null) {
			activity.finish();
			if(SelectGaodeCityActivity.listener != null) {
				SelectGaodeCityActivity.listener.onCitySelected(activity.selectedProvince, activity.selectedCity, activity.selectedCounty);
			}
		} else {
			ToastUtil.showToast("请选择城市");
		}
	}
}
