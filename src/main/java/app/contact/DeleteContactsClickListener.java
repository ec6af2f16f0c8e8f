/*
 * Deletes the selected contacts of the contact manager screen after a confirmation dialog. On
 * confirm, the selection is copied, a loading dialog is shown, and the deletion runs on
 * ThreadUtil2's executor. The result is then posted back to the UI thread, which reloads the
 * contacts, shows the returned message, resets the select-all and confirm controls, closes the
 * loading dialog and runs the search again. Cancel only closes the dialog.
 */
package app.contact;

import android.content.DialogInterface;
import android.view.View;

import com.privevia.assemble.contact.ContactManagerActivity;
import com.privevia.assemble.contact.ContactModel;

import app.ui.dialog.TextLoadingDialog;

import app.common.ToastUtil;
import app.common.util.ThreadUtil2;
import lib.common.base.widget.dialog.MessageDialog;

import java.util.ArrayList;

public class DeleteContactsClickListener implements  View.OnClickListener{
    public final ContactManagerActivity activity;

    public DeleteContactsClickListener(ContactManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 批量删除选中的联系人
        MessageDialog dialog = new MessageDialog(activity.baseActivity);
        dialog.title = "温馨提示";
        dialog.message = "确认要删除选中的联系人吗？删除后不可恢复，请谨慎操作！";
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // 在后台线程执行删除操作
                        final ArrayList<ContactModel> contacts = new ArrayList<>(activity.adapter.selectedContacts);
                        final TextLoadingDialog loadingDialog = new TextLoadingDialog(activity.instance);
                        loadingDialog.setMessage("正在删除...");
                        loadingDialog.show();

                        // The loop below reads the copy made above on the UI thread, not the
                        // adapter's live selection, so selection changes during the deletion do
                        // not reach it.
                        ThreadUtil2.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ArrayList<Integer> ids = new ArrayList<>();
                                    for (ContactModel contact : contacts) {
                                        try {
                                            // A contact whose id fails to convert is printed and
                                            // skipped, and the others still go into the list, so
                                            // one bad id does not stop the batch.
                                            ids.add(Integer.valueOf(contact.getContactId()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Runs on the worker thread. Its returned text is shown later
                                    // as a toast.
                                    final String result = ToastUtil.deleteContacts(activity.baseActivity, ids);

                                    // Views are touched only inside this posted block, because
                                    // they belong to the UI thread.
                                    ThreadUtil2.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Reloading here drops the deleted contacts from the
                                            // screen.
                                            activity.loadAllContacts();

                                            ToastUtil.showToast(result);

                                            // 重置全选状态
                                            activity.selectAllText.setText("全选");
                                            // If the box was checked, setChecked(false) also fires
                                            // its checked-change listener, when one is set.
                                            activity.selectAllCheckBox.setChecked(false);

                                            // 更新确认按钮状态
                                            activity.confirmButton.setText("确认删除");

                                            loadingDialog.dismiss();


                                            // 重新搜索当前联系人
                                            ContactManagerActivity.searchContacts(activity);
                                        }
                                    });
                                } catch (Exception e) {
                                    // On failure only the list is reloaded and the loading dialog
                                    // closed. No toast is shown, and the select-all and confirm
                                    // controls keep their state.
                                    e.printStackTrace();
                                    ThreadUtil2.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            activity.loadAllContacts();

                                            loadingDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        });

                    }
                };
        dialog.positiveText = "确认";
        dialog.positiveListener = positiveListener;
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
        dialog.negativeText = "取消";
        dialog.negativeListener = negativeListener;
        // Nothing is deleted until the positive button runs.
        dialog.show();
    }
}
