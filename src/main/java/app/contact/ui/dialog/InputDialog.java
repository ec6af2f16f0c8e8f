/*
 * Single-field input dialog whose confirm action saves the entered number as the task time limit.
 * Callers set title, initialText, confirmText and inputType before the first show, because
 * onCreate reads them once. Cancel only dismisses. Confirm dismisses, parses the text and, when a
 * listener is set, saves the value and copies it into the listener's activity.
 */
package app.contact.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;

import app.helper.TaskSettingUtils;
import app.task.listener.Step0TimeLimitCallback;
import app.common.ToastUtil;

public class InputDialog extends Dialog {
    public String title;
    public String initialText;
    public String confirmText;
    /**
     * Applied to the EditText in onCreate; plain text is the default, so a caller wanting a digits
     * keyboard must set a numeric type.
     */
    public int inputType = InputType.TYPE_CLASS_TEXT;
    public TextView titleView;
    public EditText inputEdit;
    public Button cancelButton;
    public Button confirmButton;

    public interface InputDialogListener {
    }

    public InputDialogListener listener;

    public InputDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_layout);
        // 标题
        titleView = findViewById(R.id.tv_title);
        // An empty or null title keeps the layout's own text; confirmText follows the same rule
        // below.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // 输入框
        inputEdit = findViewById(R.id.et_input);
        inputEdit.setInputType(inputType);
        inputEdit.setText(initialText);
        // 消极按钮
        cancelButton = findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(null)) {
            cancelButton.setText(null);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 积极按钮
        confirmButton = findViewById(R.id.btn_confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the text is parsed, so invalid input is not offered
                // again for correction.
                dismiss();
                String input = inputEdit.getText().toString();
                if (listener != null) {
                    // The listener must be a Step0TimeLimitCallback; its activity's
                    // limitSecondsInput receives the saved value.
                    Step0TimeLimitCallback callback = (Step0TimeLimitCallback) listener;
                    try {
                        // Entering "030" saves 30 and shows "30". Empty or non-numeric text throws
                        // NumberFormatException, which is caught, so nothing is stored or updated.
                        int value = Integer.parseInt(input);
                        TaskSettingUtils.setTimeLimit(value);
                        callback.activity.limitSecondsInput.setText(String.valueOf(value));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        // Once the window exists it is centered, full width with 24 dp side padding, and as tall
        // as its content.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(ToastUtil.dp2px(24), 0, ToastUtil.dp2px(24), 0);
        getWindow().setAttributes(params);
    }
}
