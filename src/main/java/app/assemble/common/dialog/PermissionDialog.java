/*
 * Gates an action behind runtime permissions: show() asks nothing when every permission is already
 * held, and otherwise puts up a message dialog whose two buttons end in the listener. The caller
 * must fill message and permissions before show(), and may leave listener null. An empty
 * permissions array counts as all held. Cancel dismisses the dialog and reports onDenied. The
 * positive button dismisses it and hands the request to ToastUtil.managePermission, whose callback
 * passes its answer on to the listener unchanged.
 */
package app.assemble.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import app.common.ToastUtil;
import base.permission.PermissionCallback;
import lib.common.base.widget.dialog.MessageDialog;

/**
 * Explains why the permissions are needed, then asks for them and reports the answer. When they
 * are all held already, nothing is shown and onGranted is called at once.
 */
public class PermissionDialog {

    /** Answer of the user: every permission granted, or refused / dialog closed. */
    public interface ContentChangeListener {
        void onGranted();

        void onDenied();
    }

    /**
     * Used both to build the dialog and to make the request. It must lead to a FragmentActivity
     * through ContextWrapper base contexts, or managePermission answers onDenied without asking.
     */
    private final Context context;
    public String message;
    public String[] permissions;
    public ContentChangeListener listener;

    public PermissionDialog(Context context) {
        this.context = context;
    }

    public void show() {
        if (ToastUtil.hasPermission(context, permissions)) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        MessageDialog dialog = new MessageDialog(context);
        dialog.title = "权限申请";
        dialog.message = message;
        dialog.cancelable = false;
        dialog.negativeText = "取消";
        dialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (listener != null) {
                    listener.onDenied();
                }
            }
        };
        dialog.positiveText = "去授权";
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // Dismissed before the request starts, so the dialog is gone when the system
                // permission prompt appears.
                d.dismiss();
                // managePermission checks the permissions again before asking, so a grant made
                // while the dialog was open is reported as onGranted at once.
                ToastUtil.managePermission(context, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (listener != null) {
                            listener.onGranted();
                        }
                    }

                    @Override
                    public void onDenied() {
                        if (listener != null) {
                            listener.onDenied();
                        }
                    }
                }, permissions);
            }
        };
        dialog.show();
    }
}
