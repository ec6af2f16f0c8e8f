/*
 * Subclass of TextLoadingDialog that adds nothing and only gives this package its own type.
 */
package app.kit.user.widget;

import android.content.Context;

import app.ui.dialog.TextLoadingDialog;

/**
 * The wait dialog shown while a request runs: the app's text loading dialog.
 */
public class LoadingDialog extends TextLoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
