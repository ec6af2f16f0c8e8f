// Stand-in for ViewPagerIndicator's DrawableBar (com.shizhefei.view.indicator.slidebar): a drawable centred at the bottom of the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableBar implements ScrollBar {
    private final Drawable drawable;
    private final int defaultHeight;

    public DrawableBar(Context context, int drawableId) {
        drawable = ContextCompat.getDrawable(context, drawableId);
        defaultHeight = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas, Rect tabBounds) {
        if (drawable == null) {
            return;
        }
        int width = drawable.getIntrinsicWidth() > 0 ? Math.min(drawable.getIntrinsicWidth(), tabBounds.width()) : tabBounds.width();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : defaultHeight;
        int left = tabBounds.centerX() - width / 2;
        drawable.setBounds(left, tabBounds.bottom - height, left + width, tabBounds.bottom);
        drawable.draw(canvas);
    }
}
