/*
 * Dialog button handler that only dismisses the dialog; the QuanguoActivity passed to the
 * constructor is not kept.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.QuanguoActivity;

/**
 * 关闭对话框-监听器
 */
public class DismissDialogListener2 implements DialogInterface.OnClickListener {
	public DismissDialogListener2(QuanguoActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
