/*
 * Lets the MobilePrettyNumActivity input button be used only while the watched field holds text,
 * reacting in onTextChanged.
 */
package app.ui.callback;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brilavio.lubantuoke.ui.MobilePrettyNumActivity;

public class PrettyNumTextWatcher implements TextWatcher {
    public final MobilePrettyNumActivity activity;

    public PrettyNumTextWatcher(MobilePrettyNumActivity mobilePrettyNumActivity) {
        this.activity = mobilePrettyNumActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Any non-empty text enables the button with a #1646D5 background. Clearing the field
        // disables it with #d0d0d0. The color is reapplied on every keystroke, not only when the
        // state flips.
        if (!TextUtils.isEmpty(charSequence)) {
            this.activity.inputButton.setEnabled(true);
            this.activity.inputButton.setBackgroundColor(Color.parseColor("#1646D5"));
            return;
        }
        this.activity.inputButton.setEnabled(false);
        this.activity.inputButton.setBackgroundColor(Color.parseColor("#d0d0d0"));
    }
}
