/*
 * Receives the trade category list for BusinessLabelActivity and fills the trade adapter. It then
 * chains a second request for business-city data with two empty arguments, whose result goes to
 * BusinessLabelListCallback. A failure dismisses the dialog and toasts the server message.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.ui.BusinessLabelActivity;

import app.api.StringHelper;
import app.common.ToastUtil;

import java.util.List;

/**
 * 行业类别回调
 */
public class BusinessLabelCallback implements Api.Callback {

    public final BusinessLabelActivity activity;

    public BusinessLabelCallback(BusinessLabelActivity businessLabelActivity) {
        this.activity = businessLabelActivity;
    }

    @Override
    public void onFial(int i, String s) {
        activity.api.dismiss();
        ToastUtil.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        List userBusinessDOS = (List) o;
        activity.api.dismiss();
        activity.tradeAdapter.setDataList(userBusinessDOS);
        // The follow-up search goes through StringHelper.showDialogAndCreateApi on the same api
        // object that was just dismissed.
        StringHelper.showDialogAndCreateApi(activity.api).searchBusinessCity("", "", new BusinessLabelListCallback(activity));
    }
}
