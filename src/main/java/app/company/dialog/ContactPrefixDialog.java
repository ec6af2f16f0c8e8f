/*
 * Centered dialog for editing the contact-name prefix that ContactManager returns. onCreate fills
 * the field with ContactManager.getInstance().getPrefix() and wires the buttons. Confirm passes
 * the edited text to PrefixListener.onConfirm and cancel calls onCancel. The dialog never stores
 * the prefix itself; applying it is left to the listener.
 */
package app.company.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.util.ContactManager;

import app.common.ToastUtil;

import java.util.Objects;

public class ContactPrefixDialog extends Dialog {
    public View confirmView;
    public EditText prefixEdit;
    public View cancelView;

    public ContactPrefixDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public PrefixListener listener;

    /**
     * Gets the result of a button tap: one method runs per tap, after the dialog has been
     * dismissed.
     */
    public interface PrefixListener {
        void onConfirm(String prefix);

        void onCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_prefix_layout);
        prefixEdit = (EditText) findViewById(R.id.et_prefix);
        prefixEdit.setText(ContactManager.getInstance().getPrefix());
        cancelView = findViewById(R.id.btn_cancel);
        confirmView = findViewById(R.id.btn_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener neither button does anything, not even dismiss, so the dialog
                // stays open; listener has to be set before the user can close it this way.
                if (listener != null) {
                    ContactPrefixDialog.this.dismiss();
                    // The text is read after dismiss, which does not clear the field; an empty
                    // field gives an empty string, and nothing here trims or checks it.
                    String prefix = prefixEdit.getText().toString();
                    listener.onConfirm(prefix);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ContactPrefixDialog.this.dismiss();
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window mWindow = getWindow();
        Objects.requireNonNull(mWindow);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = width;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height;
        // dp2px turns 24dp into pixels for the side padding, so the full-width window keeps a
        // margin from the screen edges.
        getWindow().getDecorView().setPadding(ToastUtil.dp2px(24), 0, ToastUtil.dp2px(24), 0);
        getWindow().setAttributes(params);

    }
}
