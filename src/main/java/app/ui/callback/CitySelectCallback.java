/*
 * Receives the result of the city list request. On failure it hides the loading indicator and
 * shows the error message. On success it keeps the list and hands it to the province adapter.
 */
package app.ui.callback;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.ui.QuanguoSelectCityActivity;

import app.common.ToastUtil;

import java.util.List;

public class CitySelectCallback implements Api.Callback {
    public final QuanguoSelectCityActivity activity;

    public CitySelectCallback(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int code, String message) {
        // The loading indicator is dismissed before the message is shown.
        activity.apiHelper.dismiss();
        ToastUtil.showToast(message);
    }

    @Override
    public void onSuccess(Object result) {
        List list;
        // The list is written to the static QuanguoSelectCityActivity.id field before the adapter
        // check, so it is kept even when no adapter exists yet.
        QuanguoSelectCityActivity.id = list = (List) result;
        activity.apiHelper.dismiss();
        ListBaseAdapter adapter = activity.provinceAdapter;
        // The province adapter may not be created yet; in that case only the static field holds
        // the list.
        if (adapter != null) {
            adapter.setDataList(list);
        }
    }
}
