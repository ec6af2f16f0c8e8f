/*
 * Callback for loading message templates that dismisses the progress dialog in both outcomes. On
 * success it gives the result list to the list adapter; on failure it shows the message as a
 * toast.
 */
package app.task.listener;

import com.brilavio.lubantuoke.ui.task.MessageTemplateActivity;

import java.util.List;

import app.data.LocalDataManager;
import app.common.ToastUtil;

public class MessageTemplateCallback implements LocalDataManager.Callback {
    public final MessageTemplateActivity activity;

    public MessageTemplateCallback(MessageTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        activity.progressDialog.dismiss();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object result) {
        List list = (List) result;
        activity.progressDialog.dismiss();
        activity.listAdapter.setDataList(list);
    }
}
