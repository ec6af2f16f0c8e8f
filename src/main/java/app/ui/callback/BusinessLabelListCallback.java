/*
 * Handles the province-list response for BusinessLabelActivity. On failure it shows the message
 * and hides the loading state. On success it hides the loading state and replaces the province
 * adapter's items with the returned list.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.BusinessCityDO;
import com.brilavio.lubantuoke.ui.BusinessLabelActivity;

import app.common.ToastUtil;

import java.util.List;

/**
 * 列表
 */
public class BusinessLabelListCallback implements Api.Callback<List<BusinessCityDO>> {
    public final BusinessLabelActivity activity;

    public BusinessLabelListCallback(BusinessLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int code, String message) {
        ToastUtil.showToast(message);
        activity.api.dismiss();
    }

    @Override
    public void onSuccess(List data) {
        activity.api.dismiss();
        // The raw List goes straight to the adapter, so its elements must be the BusinessCityDO
        // items named in the callback type.
        activity.provinceAdapter.setDataList(data);
    }
}
