/*
 * LocalDataManager callback that ends the MapNearbyFragment's wait. Both outcomes dismiss
 * loadingDialog first; on success it launches the task screen, and on failure it shows the
 * message.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;
import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivity;

import app.common.ToastUtil;
import app.data.LocalDataManager;

/**
 * Once the nearby map page's records are saved, closes its loading dialog and opens
 * WechatAddTaskActivity for taskId.
 */
public class WechatTaskCallback implements LocalDataManager.Callback<Object> {

    public final MapNearbyFragment fragment;
    /**
     * The id handed to WechatAddTaskActivity.launch, fixed when the callback is built.
     */
    public final long taskId;

    public WechatTaskCallback(MapNearbyFragment mapNearbyFragment, long id) {
        fragment = mapNearbyFragment;
        taskId = id;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.loadingDialog.dismiss();
        // Uses the fragment's context at the time the save completes.
        WechatAddTaskActivity.launch(fragment.getContext(), taskId);
    }

    @Override
    public void onFailure(String message) {
        fragment.loadingDialog.dismiss();
        ToastUtil.showToast(message);
    }
}
