/*
 * Dialog button handler on the nationwide search page. It closes the dialog and opens the VIP
 * center through VipCenterActivity.start, using the page's activity field as the context.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

/**
 * vip对话框-点击
 */
public class VipDialogClickListener implements DialogInterface.OnClickListener {
	public final QuanguoActivity activity;

	public VipDialogClickListener(QuanguoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		VipCenterActivity.start(activity.activity);
	}
}
