// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): up to three linked NumberPicker columns in a dialog.
package lib.picker.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

import lib.picker.config.PickerOptions;
import lib.picker.model.IPickerViewData;

public class CityPicker<T> {
    private final PickerOptions options;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private AlertDialog dialog;

    public CityPicker(PickerOptions options) {
        this.options = options;
    }

    /** Sets the entries of the columns; a null list leaves its column out. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /** Sets the entries, then shows the picker. */
    public void show(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        setPicker(options1Items, options2Items, options3Items);
        show();
    }

    public void show() {
        Context context = options.context;
        final LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        final NumberPicker first = addColumn(columns);
        final NumberPicker second = options2Items != null && options.showCity ? addColumn(columns) : null;
        final NumberPicker third = second != null && options3Items != null && options.showCounty ? addColumn(columns) : null;

        fill(first, options1Items, options.firstIndex);
        if (second != null) {
            fill(second, secondEntries(first.getValue()), options.secondIndex);
        }
        if (third != null) {
            fill(third, thirdEntries(first.getValue(), second.getValue()), options.thirdIndex);
        }
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (options.linkage && picker == first && second != null) {
                    fill(second, secondEntries(newVal), 0);
                }
                if (options.linkage && picker != third && third != null) {
                    fill(third, thirdEntries(first.getValue(), second.getValue()), 0);
                }
                if (options.selectListener != null) {
                    options.selectListener.onOptionsSelectChanged(first.getValue(), valueOf(second), valueOf(third));
                }
            }
        };
        first.setOnValueChangedListener(onChange);
        if (second != null) {
            second.setOnValueChangedListener(onChange);
        }
        if (third != null) {
            third.setOnValueChangedListener(onChange);
        }

        dialog = new AlertDialog.Builder(context)
                .setTitle(options.title)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (options.pickListener != null) {
                            options.pickListener.onOptionsSelect(first.getValue(), valueOf(second), valueOf(third), columns);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    private NumberPicker addColumn(LinearLayout columns) {
        NumberPicker column = new NumberPicker(columns.getContext());
        column.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    private List<T> secondEntries(int index1) {
        if (!options.linkage) {
            index1 = options.firstIndex;
        }
        return index1 < options2Items.size() ? options2Items.get(index1) : Collections.<T>emptyList();
    }

    private List<T> thirdEntries(int index1, int index2) {
        if (!options.linkage) {
            index1 = options.firstIndex;
            index2 = options.secondIndex;
        }
        List<List<T>> byFirst = index1 < options3Items.size() ? options3Items.get(index1) : null;
        return byFirst != null && index2 < byFirst.size() ? byFirst.get(index2) : Collections.<T>emptyList();
    }

    private void fill(NumberPicker column, List<T> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setWrapSelectorWheel(options.cyclic);
        column.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    private static int valueOf(NumberPicker column) {
        return column == null ? 0 : column.getValue();
    }
}
