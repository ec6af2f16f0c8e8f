/*
 * Applies a picked entry to MobileSearchActivity. The item at the first-column index is shown in
 * midCodeText, painted black, and stored as midCode.
 */
package app.ui.callback;

import android.graphics.Color;
import android.view.View;

import java.util.List;

public class MobileSearchPickerListener implements lib.picker.listener.OnOptionsSelectListener {
    public final MobileSearchCallback owner;
    public final List items;

    public MobileSearchPickerListener(MobileSearchCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes the items list given at construction; elements must be Strings to pass
        // both casts.
        owner.activity.midCodeText.setText((CharSequence) items.get(options1));
        owner.activity.midCodeText.setTextColor(Color.BLACK);
        owner.activity.midCode = (String) items.get(options1);
    }
}
