/*
 * A centered, full-width text-entry dialog. Callers set title, text, inputType and listener before
 * the first show(), because onCreate reads them once when the view is built. Both buttons dismiss
 * the dialog first. Confirm then passes the current input to listener.onConfirm, cancel calls
 * listener.onCancel, and a null listener just closes the dialog.
 */
package app.friend.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;

import java.util.Objects;

import app.common.ToastUtil;

public class InputDialog extends Dialog {

    public int inputType = InputType.TYPE_CLASS_TEXT;
    public InputDialogListener listener;

    public TextView titleView;
    public EditText input;
    public Button cancelButton, confirmButton;

    public String title;
    /**
     * Initial content of the input box; later edits are not written back here, and the typed value
     * only reaches the listener.
     */
    public String text;


    public InputDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_input_layout);
        titleView = findViewById(R.id.tv_title);
        // With an empty or null title the layout's own title text stays.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        input = findViewById(R.id.et_input);
        input.setInputType(inputType);
        input.setText(text);

        cancelButton = findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(null))
            cancelButton.setText(null);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
        confirmButton = findViewById(R.id.btn_confirm);
        if (!TextUtils.isEmpty(null))
            confirmButton.setText(null);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Read after dismiss(); the EditText still holds its content, so the listener
                // receives what was typed, possibly an empty string.
                String text = input.getText().toString();
                if (null != listener) {
                    listener.onConfirm(text);
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // The window is read only after super.show(), and the layout params are reapplied on every
        // show() call.
        Window window = getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 24 dp side padding on the decor view keeps the MATCH_PARENT width off the screen edges;
        // setAttributes then applies the edited params.
        getWindow().getDecorView().setPadding(ToastUtil.dp2px(24), 0, ToastUtil.dp2px(24), 0);
        getWindow().setAttributes(params);
    }

    /**
     * Implemented by callers to receive the outcome; each button press calls one of these methods
     * when a listener is set.
     */
    public interface InputDialogListener {
        void onConfirm(String text);

        void onCancel();
    }
}
