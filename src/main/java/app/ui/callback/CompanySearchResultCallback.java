/*
 * Finishes a local data operation started from CompanySearchResultActivity by dismissing its
 * loadingDialog in both outcomes. On success it ignores the result and opens WechatAddTaskActivity
 * for taskId; on failure it shows msg as a toast.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.CompanySearchResultActivity;
import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivity;

import app.data.LocalDataManager;

import app.common.ToastUtil;

public class CompanySearchResultCallback implements LocalDataManager.Callback {

    public final CompanySearchResultActivity activity;
    public final long taskId;

    public CompanySearchResultCallback(CompanySearchResultActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Object result) {
        activity.loadingDialog.dismiss();
        WechatAddTaskActivity.launch(activity.self, taskId);
    }

    @Override
    public void onFailure(String msg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(msg);
    }
}
