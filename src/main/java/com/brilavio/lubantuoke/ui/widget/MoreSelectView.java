/*
 * Builds a grid of SelectTextView options from a list of items and reports the checked ones back
 * as items. setData rebuilds everything and keeps items and options as parallel lists: index i of
 * one matches index i of the other, and getSelectItems depends on that. Each tap is relayed to the
 * single MoreSelectChangeListener without saying which option changed, so the listener reads
 * getSelectItems again.
 */
package com.brilavio.lubantuoke.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of which any number may be checked, laid out in rows of three. Each tap tells the
 * listener; getSelectItems gives the checked items in option order.
 */
public class MoreSelectView extends LinearLayout {
    /**
     * Options per row; setData starts a new row at each index divisible by it.
     */
    public static final int COLUMNS = 3;

    public static class MoreSelectItem {
        public String desc;
        public String value;

        public MoreSelectItem(String desc, String value) {
            this.desc = desc;
            this.value = value;
        }
    }

    public interface MoreSelectChangeListener {
        void onSelectChanged();
    }

    public List<MoreSelectItem> items = new ArrayList<>();
    public List<SelectTextView> options = new ArrayList<>();
    public MoreSelectChangeListener onSelectListener;

    public MoreSelectView(Context context) {
        this(context, null);
    }

    public MoreSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSelectListener(MoreSelectChangeListener listener) {
        onSelectListener = listener;
    }

    /**
     * Replaces the options with these items, all unchecked.
     */
    public void setData(ArrayList<MoreSelectItem> data) {
        removeAllViews();
        // A copy, so later changes to the caller's list cannot move items out of step with
        // options.
        items = new ArrayList<>(data);
        options = new ArrayList<>();
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // With seven items, indexes 0, 3 and 6 start rows, giving rows of 3, 3 and 1. row is
            // always set here before its first use, because index 0 starts a row.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = dp(8);
                }
                addView(row, rowParams);
            }
            SelectTextView option = new SelectTextView(getContext());
            option.setText(items.get(i).desc);
            option.setOnSelectChangeListener(new SelectTextView.OnSelectChangeListener() {
                @Override
                public void onSelectChange(boolean isChecked) {
                    if (onSelectListener != null) {
                        onSelectListener.onSelectChanged();
                    }
                }
            });
            // Zero width with weight 1 splits each row evenly, so the options in a short last row
            // stretch to fill it.
            LayoutParams optionParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            if (i % COLUMNS != 0) {
                optionParams.leftMargin = dp(8);
            }
            row.addView(option, optionParams);
            options.add(option);
        }
    }

    public List<MoreSelectItem> getSelectItems() {
        List<MoreSelectItem> selected = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isChecked()) {
                selected.add(items.get(i));
            }
        }
        return selected;
    }

    /**
     * Unchecks every option without telling the listener.
     */
    public void clear() {
        for (SelectTextView option : options) {
            option.setChecked(false);
        }
    }

    public final int dp(int value) {
        // Rounds to the nearest pixel: at density 1.33125, 8 dp is 10.65, plus 0.5 gives 11 rather
        // than 10.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
