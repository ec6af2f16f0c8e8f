/*
 * Handles the city-list response for BusinessLabelActivity. Both outcomes hide the loading state
 * first; failure then shows the message. Success replaces the city adapter's items and empties the
 * county adapter.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.BusinessCityDO;
import com.brilavio.lubantuoke.ui.BusinessLabelActivity;

import app.common.ToastUtil;

import java.util.List;

/**
 * 加载
 */
public class BusinessLabelLoadCallback implements Api.Callback<List<BusinessCityDO>> {
    public final BusinessLabelActivity activity;

    public BusinessLabelLoadCallback(BusinessLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int code, String message) {
        activity.api.dismiss();
        ToastUtil.showToast(message);
    }

    @Override
    public void onSuccess(List data) {
        activity.api.dismiss();
        activity.cityAdapter.setDataList(data);
        // Counties are cleared because they belonged to the previous city list and no longer match
        // the new cities.
        activity.countyAdapter.clear();
    }
}
