/*
 * Ends a tag-list request for the data package tags screen. The loading dialog closes on either
 * outcome; a failure toasts the error, and a success hands the list to the activity's adapter.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.ui.DataPackageTagsActivity;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;

import java.util.List;

public class DataPackageTagsCallback implements Api.Callback{

    public final DataPackageTagsActivity activity;
    public final TextLoadingDialog dialog;

    public DataPackageTagsCallback(DataPackageTagsActivity activity, TextLoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFial(int code, String error) {
        this.dialog.dismiss();
        ToastUtil.showToast(error);
    }

    @Override
    public void onSuccess(Object data) {
        // This is a raw List cast, so its elements reach the adapter unchecked, with whatever type
        // the Api returned.
        List tags = (List) data;
        this.dialog.dismiss();
        this.activity.adapter.setDataList(tags);
    }

}
