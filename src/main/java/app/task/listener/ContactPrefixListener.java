/*
 * Click handler on the contact add settings screen that opens a prefix dialog. Confirming stores
 * the prefix under key "prifix" in the "contact" store, shows a success toast and refreshes the
 * displayed prefix.
 */
package app.task.listener;

import android.view.View;

import com.brilavio.lubantuoke.ui.task.ContactAddSettingActivity;
import com.brilavio.lubantuoke.util.ContactManager;

import app.company.dialog.ContactPrefixDialog;
import app.common.ToastUtil;

/**
 * 前缀
 */
public class ContactPrefixListener implements View.OnClickListener {
    public final ContactAddSettingActivity activity;

    public ContactPrefixListener(ContactAddSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactPrefixDialog dialog = new ContactPrefixDialog(activity.activity);
        dialog.listener = new ContactPrefixDialog.PrefixListener() {
            @Override
            public void onConfirm(String prefix) {
                ContactManager.getInstance();
                ToastUtil.putString("contact", "prifix", prefix);
                ToastUtil.showToast("设置成功");
                // The label is read back through ContactManager after saving, so it shows what the
                // manager reports rather than the raw dialog input.
                activity.prefixText.setText(ContactManager.getInstance().getPrefix());
            }

            @Override
            public void onCancel() {

            }
        };
        dialog.show();
    }
}
