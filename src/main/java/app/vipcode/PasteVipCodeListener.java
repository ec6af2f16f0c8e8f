/*
 * Replaces the code input's text with the first clipboard item's text when the bound view is
 * tapped.
 */
package app.vipcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import com.privevia.user.vipcode.UseVipCodeFragment;

// 粘贴剪贴板内容的监听器
public class PasteVipCodeListener implements View.OnClickListener {
    public final UseVipCodeFragment fragment;

    public PasteVipCodeListener(UseVipCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String clipText;
        EditText editText = fragment.codeInput;
        ClipboardManager cm = (ClipboardManager) fragment.getContext().getSystemService("clipboard");
        ClipData cd = cm.getPrimaryClip();
        // With no clip or no items, clipText stays null.
        if (cd == null || cd.getItemCount() <= 0) {
            clipText = null;
        } else {
            // Only the first item is read; an item with no text also gives null.
            CharSequence text = cd.getItemAt(0).getText();
            clipText = text != null ? text.toString() : null;
        }
        // The field is overwritten even when clipText is null, so any typed text is replaced.
        editText.setText(clipText);
    }
}
