/*
 * Handles a LocalDataManager result started from QuanguoActivity. Both outcomes dismiss
 * searchHelper, failure also toasts the message, and success opens ContactAddTaskActivity for the
 * stored id.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;

import app.data.LocalDataManager;
import app.common.ToastUtil;

public class ContactAddTaskCallback implements LocalDataManager.Callback {
    public final QuanguoActivity activity;
    /**
     * Id forwarded to ContactAddTaskActivity.start.
     */
    public final long id;

    public ContactAddTaskCallback(QuanguoActivity quanguoActivity, long j) {
        this.activity = quanguoActivity;
        this.id = j;
    }

    @Override
    public void onFailure(String str) {
        this.activity.searchHelper.dismiss();
        ToastUtil.showToast(str);
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.searchHelper.dismiss();
        ContactAddTaskActivity.start(this.activity.activity, this.id);
    }
}
