package app.ui.callback;

import android.graphics.Color;
import android.view.View;

import com.brilavio.lubantuoke.ui.MobileSearchActivity;

import d.e.a.d.c_2;

import java.util.List;

/**
 * 选择一个选项
 */
public class OptionPickerListener implements c_2 {

    public final MobileSearchActivity activity;
    public final List options;

    public OptionPickerListener(MobileSearchActivity mobileSearchActivity, List list) {
        this.activity = mobileSearchActivity;
        this.options = list;
    }

    @Override
    public void a(int options1, int options2, int options3, View v) {
        activity.numsText.setText((CharSequence)options.get(options1));
        activity.numsText.setTextColor(Color.BLACK);
        activity.numberCount = (String)options.get(options1);
    }
}
