/*
 * A failure only closes the loading dialog and shows no message. On success getContext is read at
 * that moment, so AiStepAccessibiltyActivity.start receives a non-null context only while the
 * fragment is still attached.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

import app.data.LocalDataManager;

/**
 * Once the nearby map page's records are saved, closes its loading dialog and opens
 * AiStepAccessibiltyActivity for taskId.
 */
public class AiStepTaskCallback2 implements LocalDataManager.Callback<Object> {

    public final MapNearbyFragment fragment;
    /**
     * Id of the task to open, fixed at construction.
     */
    public final long taskId;

    public AiStepTaskCallback2(MapNearbyFragment mapNearbyFragment, long id) {
        fragment = mapNearbyFragment;
        taskId = id;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.loadingDialog.dismiss();
        AiStepAccessibiltyActivity.start(fragment.getContext(), taskId);
    }

    @Override
    public void onFailure(String message) {
        fragment.loadingDialog.dismiss();
    }
}
