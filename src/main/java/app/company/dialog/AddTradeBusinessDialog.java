/*
 * Shows a centered dialog where the user types a name and, on confirm, sends it through
 * Api.addBusinessTrade. onCreate inflates the layout and wires both buttons, and show then widens
 * the window to the full screen width with 24dp side padding. The listener field has to be set
 * before confirm is tapped; otherwise the typed text is dropped and the dialog just closes.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;

import app.ui.callback.BusinessLabelListener;
import app.ui.callback.ReportCallback;
import app.common.ToastUtil;

import java.util.Objects;

public class AddTradeBusinessDialog extends Dialog {
    public EditText inputEdit;
    public TextView confirmButton;
    public TextView cancelButton;

    public AddTradeBusinessDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public interface SubmitListener {
    }

    public SubmitListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_trade_business_layout);
        inputEdit = (EditText) findViewById(R.id.et_input);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener nothing is sent, but the dismiss below runs either way, so
                // confirm always closes the dialog.
                if (listener != null) {
                    // The text is read at tap time; an empty field sends an empty string, since
                    // nothing here checks it.
                    String name = inputEdit.getText().toString();
                    new Api().addBusinessTrade(name, new ReportCallback((BusinessLabelListener) listener));
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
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
        // Throws a NullPointerException right here if the dialog has no window, before any
        // attribute is touched.
        Objects.requireNonNull(mWindow);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = width;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height;
        // dp2px turns 24dp into pixels for the left and right padding, so the full-width window
        // keeps a margin from the screen edges.
        getWindow().getDecorView().setPadding(ToastUtil.dp2px(24), 0, ToastUtil.dp2px(24), 0);
        getWindow().setAttributes(params);

    }
}
