package app.fragment.listener;

import com.brilavio.lubantuoke.ui.fragment.BusinessFragment;
import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivity;

import app.common.ToastUtil;
import app.data.LocalDataManager;

/**
 * Handles the result of a local data call for a WeChat add task. On success it closes
 * BusinessFragment's progress dialog and opens WechatAddTaskActivity through launch for the held
 * task id. On failure it closes the dialog and toasts the message.
 */
public class WechatAddCallback implements LocalDataManager.Callback {

    public final BusinessFragment fragment;
    public final long taskId;

    public WechatAddCallback(BusinessFragment businessFragment, long id) {
        fragment = businessFragment;
        taskId = id;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.progressDialog.dismiss();
        WechatAddTaskActivity.launch(fragment.getContext(), taskId);
    }

    @Override
    public void onFailure(String message) {
        fragment.progressDialog.dismiss();
        ToastUtil.showToast(message);
    }
}
