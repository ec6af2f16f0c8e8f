// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure): the settings of a CityPicker.
package lib.picker.config;

import android.content.Context;

import lib.picker.listener.OnOptionsSelectChangeListener;
import lib.picker.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public String title;
    /** Called with the chosen indexes when the user confirms. */
    public OnOptionsSelectListener pickListener;
    /** Called with the current indexes whenever a column changes. */
    public OnOptionsSelectChangeListener selectListener;
    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;
    /** The second column shows the entries of the first column's choice, the third those of the second's. */
    public boolean linkage = true;
    public boolean cyclic;
    public boolean showCity = true;
    public boolean showCounty = true;

    /** The type is the picker kind; callers make only options pickers (1), the one kind here. */
    public PickerOptions(int type) {
    }
}
