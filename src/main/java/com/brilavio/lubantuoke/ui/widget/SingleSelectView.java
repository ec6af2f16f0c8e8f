/*
 * Holds two SelectTextView options side by side, each paired with an item that setOptions sets.
 * Taps on each option go to a listener built with this view: PrimarySelectListener for the first
 * option, SecondarySelectListener for the second. getSelectItem then maps whichever option is
 * checked back to its item.
 */
package com.brilavio.lubantuoke.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.select.PrimarySelectListener;
import app.ui.select.SecondarySelectListener;

/**
 * Two options of which at most one is checked (for example 有 / 无). Checking one unchecks the
 * other; getSelectItem gives the checked option's item, or null when none is checked.
 */
public class SingleSelectView extends LinearLayout {

    public static class SingleSelectItem {
        public String desc;
        public String value;

        public SingleSelectItem(String desc, String value) {
            this.desc = desc;
            this.value = value;
        }
    }

    public interface SingleSelectChangeListener {
        void onSelectChanged();
    }

    public SelectTextView firstOption;
    public SelectTextView secondOption;
    public SingleSelectItem firstItem;
    public SingleSelectItem secondItem;
    public SingleSelectChangeListener onSelectionChangeListener;

    public SingleSelectView(Context context) {
        this(context, null);
    }

    public SingleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        firstOption = new SelectTextView(context);
        secondOption = new SelectTextView(context);
        LayoutParams firstParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams secondParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap uses SelectTextView's dp helper to put 10 dp between the two options.
        secondParams.leftMargin = firstOption.dp(10);
        addView(firstOption, firstParams);
        addView(secondOption, secondParams);
        firstOption.setOnSelectChangeListener(new PrimarySelectListener(this));
        secondOption.setOnSelectChangeListener(new SecondarySelectListener(this));
    }

    /**
     * Replaces both items and labels and unchecks both options, so a choice made among the old
     * options never carries over.
     */
    public void setOptions(SingleSelectItem first, SingleSelectItem second) {
        firstItem = first;
        secondItem = second;
        firstOption.setText(first.desc);
        secondOption.setText(second.desc);
        clear();
    }

    public void setOnSelectListener(SingleSelectChangeListener listener) {
        onSelectionChangeListener = listener;
    }

    public SingleSelectItem getSelectItem() {
        // The first option is tested first, so if both were ever checked, the first item wins.
        if (firstOption.isChecked()) {
            return firstItem;
        }
        if (secondOption.isChecked()) {
            return secondItem;
        }
        // This is also the result before setOptions, since both options start unchecked.
        return null;
    }

    /**
     * Unchecks both options without telling the listener.
     */
    public void clear() {
        firstOption.setChecked(false);
        secondOption.setChecked(false);
    }
}
