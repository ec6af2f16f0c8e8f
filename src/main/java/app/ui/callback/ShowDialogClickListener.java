/*
 * Click handler that opens a MenuDialog on QuanguoActivity's activity.activity and sends its
 * choices to a new QuanguoActions bound to the same screen. Each click creates a fresh dialog and
 * a fresh listener.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.QuanguoActivity;

import app.company.dialog.MenuDialog;

/**
 * 显示对话窗口
 */
public class ShowDialogClickListener implements View.OnClickListener{

    public final QuanguoActivity activity;

    public ShowDialogClickListener(QuanguoActivity quanguoActivity) {
        this.activity = quanguoActivity;
    }

    @Override
    public void onClick(View v) {
        QuanguoActivity ctx = activity;
        MenuDialog dialog = new MenuDialog(ctx.activity);
        dialog.listener = new QuanguoActions(ctx);
        dialog.show();
    }
}
