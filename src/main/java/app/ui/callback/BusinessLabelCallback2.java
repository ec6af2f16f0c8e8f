/*
 * Handles the result of the business label query. In both cases it first dismisses the activity's
 * loading indicator, then shows the error text on failure or hands the returned list to the county
 * adapter on success.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.ui.BusinessLabelActivity;

import app.common.ToastUtil;

import java.util.List;

/**
 * 商企标签查询回调
 */
public class BusinessLabelCallback2 implements Api.Callback {
    private final BusinessLabelActivity activity;

    public BusinessLabelCallback2(BusinessLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int code, String message) {
        activity.api.dismiss();
        ToastUtil.showToast(message);
    }

    @Override
    public void onSuccess(Object object) {
        List countyList = (List)object;
        activity.api.dismiss();
        activity.countyAdapter.setDataList(countyList);
    }
}
