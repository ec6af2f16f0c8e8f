/*
 * Handles the province list request for the city picker. The loading dialog is dismissed in both
 * outcomes; a failure then shows the server message, and a success fills the province adapter.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ProvinceGaodeDO;
import com.brilavio.lubantuoke.ui.SelectGaodeCityActivity;

import app.common.ToastUtil;

import java.util.List;

/**
 * 获取城市列表请求回调
 */
public class CityListCallback implements Api.Callback<List<ProvinceGaodeDO>> {
	public final SelectGaodeCityActivity activity;

	public CityListCallback(SelectGaodeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFial(int statuscode, String message) {
		activity.loadingDialog.dismiss();
		ToastUtil.showToast(message);
	}

	@Override
	public void onSuccess(List<ProvinceGaodeDO> provinceList) {
		activity.loadingDialog.dismiss();
		// If the adapter has not been created yet, the received list is dropped.
		if (activity.provinceAdapter != null) {
			activity.provinceAdapter.setDataList(provinceList);
		}
	}
}
