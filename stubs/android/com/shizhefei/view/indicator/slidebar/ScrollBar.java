// Stand-in for ViewPagerIndicator's ScrollBar (com.shizhefei.view.indicator.slidebar): what ScrollIndicatorView draws under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ScrollBar {
    /** Draws the bar for the selected tab, whose bounds are given. */
    void draw(Canvas canvas, Rect tabBounds);
}
