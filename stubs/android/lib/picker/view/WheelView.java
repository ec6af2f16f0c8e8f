// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): one wheel column over NumberPicker.
package lib.picker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import lib.picker.adapter.NumericWheelAdapter;
import lib.picker.listener.OnItemSelectedListener;

public class WheelView extends NumberPicker {
    public OnItemSelectedListener onItemSelectedListener;
    private NumericWheelAdapter adapter;
    private String label;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(newVal);
                }
            }
        });
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        showItems();
    }

    /** The label (a unit such as 年) is shown after every entry. */
    public void setLabel(String label) {
        this.label = label;
        showItems();
    }

    public int getCurrentItem() {
        return getValue();
    }

    private void showItems() {
        if (adapter == null) {
            return;
        }
        int count = Math.max(adapter.getItemsCount(), 1);
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            // The label is appended to every entry's text here, while the library draws it
            // separately, by default only beside the centre item.
            texts[i] = i < adapter.getItemsCount() ? adapter.getItem(i) + (label == null ? "" : label) : "";
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(texts);
    }
}
