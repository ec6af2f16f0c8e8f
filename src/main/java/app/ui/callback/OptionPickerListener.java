/*
 * Applies a single-column picker choice on MobileSearchActivity. The option at options1 is shown
 * in numsText in black and stored as numberCount.
 */
package app.ui.callback;

import android.graphics.Color;
import android.view.View;

import com.brilavio.lubantuoke.ui.MobileSearchActivity;

import lib.picker.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * 选择一个选项
 */
public class OptionPickerListener implements OnOptionsSelectListener {

    public final MobileSearchActivity activity;
    public final List options;

    public OptionPickerListener(MobileSearchActivity mobileSearchActivity, List list) {
        this.activity = mobileSearchActivity;
        this.options = list;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Each element is cast to CharSequence for display and to String for storage, so elements
        // must be Strings; options2 and options3 are ignored.
        activity.numsText.setText((CharSequence)options.get(options1));
        activity.numsText.setTextColor(Color.BLACK);
        activity.numberCount = (String)options.get(options1);
    }
}
