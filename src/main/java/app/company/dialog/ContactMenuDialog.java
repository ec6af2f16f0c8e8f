/*
 * Bottom-anchored menu that acts on the contacts currently checked in the host screen's adapter.
 * The listener field has to hold a ContactPickerCallback, because the delete and export handlers
 * cast it and reach the screen through callback.clickListener.activity. Both actions first dismiss
 * the menu and show VipDialog to users who are not VIP. VIP users get a delete confirmation, or an
 * Excel export that runs on a background executor. With no listener set, every item but cancel
 * does nothing.
 */
package app.company.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.util.ContactManager;

import app.api.StringHelper;
import app.helper.ExcelExportTask;
import app.helper.ExcelExporter;
import app.helper.UserUtils;
import app.ui.callback.ContactPickerCallback;
import app.ui.callback.ContactSaveClickListener;
import app.ui.callback.DialogDismissListener;
import app.ui.callback.ExcelDownloadCallback;
import lib.common.base.widget.dialog.MessageDialog;
import app.ui.dialog.TextLoadingDialog;
import app.common.ToastUtil;
import app.common.util.ThreadUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactMenuDialog extends Dialog {
    public View cancelView;
    public View deleteView;
    public View sendMessageView;
    public View exportExcelView;

    public interface MenuListener {
    }

    public MenuListener listener;

    public ContactMenuDialog(@NonNull Context context) {
        super(context, R.style.MyMenuDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_manager_menu_layout);
        deleteView = findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The menu is closed before any follow-up dialog opens, so it does not stay on
                    // screen behind the confirmation or the VIP prompt.
                    ContactMenuDialog.this.dismiss();
                    ContactPickerCallback callback = (ContactPickerCallback) ContactMenuDialog.this.listener;
                    // The VIP check runs on each tap, not once at creation, so a change in status
                    // between taps is picked up.
                    if (!UserUtils.isVip()) {
                        new VipDialog(callback.clickListener.activity).show();
                    } else {
                        MessageDialog dialog = new MessageDialog(callback.clickListener.activity);
                        dialog.title = "\u5220\u9664";
                        // The count comes from the checked contacts at tap time. The deletion
                        // itself runs later in ContactSaveClickListener, on confirm.
                        dialog.message = StringHelper.newBuilder("\u5171\u5220\u9664 ").append(callback.clickListener.activity.adapter.getSelectedContacts().size())
                                .append(" \u4e2a\u901a\u8baf\u5f55\u8054\u7cfb\u4eba").toString();
                        // The confirm button gets a ContactSaveClickListener and the cancel button
                        // gets a DialogDismissListener, and both are built from the same callback,
                        // so both act on the same screen.
                        ContactSaveClickListener deleteListener = new ContactSaveClickListener(callback);
                        dialog.positiveText = "\u5220\u9664";
                        dialog.positiveListener = deleteListener;
                        DialogDismissListener dismissListener = new DialogDismissListener(callback);
                        dialog.negativeText = "\u53d6\u6d88";
                        dialog.negativeListener = dismissListener;
                        dialog.show();
                    }
                }
            }
        });
        exportExcelView = findViewById(R.id.tv_export_excel);
        exportExcelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    ContactMenuDialog.this.dismiss();
                    ContactPickerCallback callback = (ContactPickerCallback) ContactMenuDialog.this.listener;
                    if (!UserUtils.isVip()) {
                        new VipDialog(callback.clickListener.activity).show();
                    } else {
                        // The base name is the app name and an underscore, followed by
                        // System.currentTimeMillis; exports made in different milliseconds
                        // therefore get different names. ExcelExporter.buildFileName turns the
                        // base name into the file path.
                        String filePath = ExcelExporter.buildFileName(StringHelper.builderOfPair(ToastUtil.getAppName(callback.clickListener.activity), "_")
                                .append(System.currentTimeMillis()).toString());
                        // The selection is read once, when export is tapped; changes made to it
                        // after this do not go into the file.
                        List<ContactManager.Contact> contacts = callback.clickListener.activity.adapter.getSelectedContacts();
                        ArrayList rows = new ArrayList<>();
                        String[] headers = {"\u540d\u79f0", "\u7535\u8bdd"};
                        // Each contact becomes one row of two cells, name and then phone string,
                        // in the same order as the two headers. An empty selection gives zero
                        // rows.
                        for (ContactManager.Contact contact : contacts) {
                            ArrayList row = new ArrayList<>();
                            row.add(contact.getName());
                            row.add(contact.getPhoneStr());
                            rows.add(row);
                        }
                        // The loading dialog is shown before the task is queued and is handed to
                        // ExcelDownloadCallback together with the picker callback, which receives
                        // the export's outcome.
                        TextLoadingDialog loadingDialog = new TextLoadingDialog(callback.clickListener.activity);
                        loadingDialog.setMessage("\u6b63\u5728\u5bfc\u51fa"); loadingDialog.show();
                        ExcelDownloadCallback downloadCallback = new ExcelDownloadCallback(callback, loadingDialog);
                        ExcelExportTask task = new ExcelExportTask(filePath, headers, rows, downloadCallback);
                        // The export is queued on ThreadUtil2.executor instead of running inside
                        // this click handler, so writing the file does not block the UI thread.
                        ThreadUtil2.executor.execute(task);
                    }
                }
            }
        });
        sendMessageView = findViewById(R.id.tv_send_message);
        sendMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ContactMenuDialog.this.dismiss();
                }
            }
        });
        cancelView = findViewById(R.id.tv_cancel);
        // Cancel dismisses whether or not a listener is set.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window mWindow = getWindow();
        Objects.requireNonNull(mWindow);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Unlike the centered dialogs, this window sits at the bottom with no side padding, so it
        // spans the full screen width.
        params.gravity = Gravity.BOTTOM;
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = width;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height;
        getWindow().setAttributes(params);

    }
}
