/*
 * Holds the Context given at construction, acting as the phone-call selection dialog's listener.
 */
package app.helper;

import android.content.Context;

import com.brilavio.lubantuoke.ui.dialog.PhoneCallSelectDialog;

public class PhoneCallDialogHolder implements PhoneCallSelectDialog.PhoneCallListener {
    public final Context context;

    public PhoneCallDialogHolder(Context context) {
        this.context = context;
    }
}
