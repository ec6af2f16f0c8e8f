/*
 * Callback for a ContactManager contact-list operation. A failure is shown as a toast; success
 * deletes the given contacts from the local contact table and reloads the activity's list.
 */
package app.task.listener;

import com.brilavio.lubantuoke.ui.task.ContactAddTaskActivity;
import com.brilavio.lubantuoke.util.ContactManager;

import app.data.LocalDataManager;
import app.common.ToastUtil;

import java.util.List;

public class ContactLoadCallback implements ContactManager.ContactListCallback {
    public final ContactAddTaskActivity activity;
    public final List contacts;

    public ContactLoadCallback(ContactAddTaskActivity activity, List contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public void onFail(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void onSuccess(Object result) {
        // The result argument is ignored: the list passed to the constructor is deleted in one
        // transaction before loadContacts rereads the data.
        LocalDataManager.getInstance().daoSession.contactEntityDao.deleteInTx(contacts);
        int index = ContactAddTaskActivity.defaultIndex;
        activity.loadContacts();
    }
}
