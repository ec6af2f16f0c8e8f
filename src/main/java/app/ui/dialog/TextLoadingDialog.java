/*
 * Shows a loading dialog with an optional message line. The message can be set before the dialog
 * is created: setMessage stores it, and onCreate later inflates the layout and applies it. After
 * creation, setMessage updates the view directly. A null or empty message hides the line instead
 * of showing blank text.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Objects;

public class TextLoadingDialog extends Dialog {

    public TextView messageView;
    /**
     * Kept so that text set before onCreate survives until the view exists.
     */
    public String message;

    public TextLoadingDialog(Context context) {
        super(context, com.brilavio.lubantuoke.R.style.bm_loadingDialog);
    }

    public void setMessage(String strMessage) {
        this.message = strMessage;
        if (messageView != null) {
            if (TextUtils.isEmpty(strMessage)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(strMessage);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key dismisses the dialog, but touches outside it are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(com.brilavio.lubantuoke.R.layout.bm_dialog_loading);

        messageView = (TextView) findViewById(com.brilavio.lubantuoke.R.id.tv_load_dialog);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }

        // Both window dimensions wrap content, so the dialog is only as large as its layout.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialogWindow).getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }
}
