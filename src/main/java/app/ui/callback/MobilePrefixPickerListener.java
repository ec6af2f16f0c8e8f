/*
 * Applies a picked mobile prefix to MobileSearchActivity. The entry at the first-column index is
 * shown in startCodeText, painted black, and stored as startCode.
 */
package app.ui.callback;

import android.graphics.Color;
import android.view.View;

import java.util.List;

public class MobilePrefixPickerListener implements lib.picker.listener.OnOptionsSelectListener {
    public final MobilePrefixCallback owner;
    public final List items;

    public MobilePrefixPickerListener(MobilePrefixCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes the list MobilePrefixCallback gave the picker; the elements must be
        // Strings to pass both casts.
        owner.activity.startCodeText.setText((CharSequence) items.get(options1));
        owner.activity.startCodeText.setTextColor(Color.BLACK);
        owner.activity.startCode = (String) items.get(options1);
    }
}
