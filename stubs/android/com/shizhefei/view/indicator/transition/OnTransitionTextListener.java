// Stand-in for ViewPagerIndicator's OnTransitionTextListener (com.shizhefei.view.indicator.transition): colours and sizes the tab texts by selection.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor = 0xff000000;
    private int unSelectColor = 0xff666666;
    private float selectSize = -1;
    private float unSelectSize = -1;

    public void setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
    }

    /** Sizes in sp. */
    public void setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
    }

    /** Gives a tab view (a TextView) the selected or the unselected look. */
    public void onSelectChanged(View tabItemView, boolean selected) {
        // Only a tab that is itself a TextView is styled, and others are skipped; the library lets
        // a subclass find the text inside a layout.
        if (!(tabItemView instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) tabItemView;
        textView.setTextColor(selected ? selectColor : unSelectColor);
        if (selectSize > 0 && unSelectSize > 0) {
            textView.setTextSize(selected ? selectSize : unSelectSize);
        }
    }
}
