/*
 * Draws a vertical bar of index letters spaced evenly along its height and maps touches on it to
 * an index reported through a FlipListener. onMeasure computes startOffset, and may shrink
 * itemSpacing so every letter fits. onDraw and onTouchEvent then use the same startOffset,
 * itemSize and itemSpacing, so the letter drawn in slot i is the one a touch in that slot selects.
 * setIndexs replaces the list and requests a layout, which runs the measurement again before the
 * next draw.
 */
package com.privevia.assemble.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.common.ToastUtil;
import app.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类索引控件
 */
public class SlideBarIconFontView extends View {


    public SlideBarIconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.LINEAR_TEXT_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#FF66C4"));
        paint.setAntiAlias(true);
        // Each slot is 16dp tall with 8dp between slots, converted to pixels by ToastUtil.dp2px.
        itemSize = ToastUtil.dp2px(16);
        itemSpacing = ToastUtil.dp2px(8);
    }

    public static class IndexItem {
        public String letter;
        public int textSize;
    }

    public interface FlipListener {
        /**
         * Called with the touched index, its letter, a typeface (always null from onTouchEvent)
         * and a y position.
         */
        void onFlip(int index, String letter, Typeface typeface, float y);

        void onFlipEnd();
    }

    public List<IndexItem> indexes = new ArrayList<>();

    public List<IndexItem> getIndexs() {
        return indexes;
    }

    public Paint paint = null;
    public float startOffset;
    public int viewHeight;
    public float itemSize;
    public float itemSpacing;

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < indexes.size(); i++) {
            IndexItem indexItem = indexes.get(i);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(indexItem.textSize);
            Rect textRect = new Rect();
            paint.getTextBounds(indexes.get(i).letter, 0, indexes.get(i).letter.length(), textRect);
            // x is the horizontal center of the content area. paint aligns text to the center, so
            // each letter is centered on it.
            int x = (getRight() - getLeft() - getPaddingRight() + getPaddingLeft()) / 2;
            // The baseline sits half the text height plus half a slot into slot i, and each slot
            // is one itemSize plus itemSpacing apart. With text height 10, itemSize 16, spacing 8
            // and offset 34, letter 2 lands at 5 + 8 + 48 + 34 = 95.
            float y = (int) (textRect.height() / 2 + itemSize / 2) + i * (itemSize + itemSpacing) + startOffset;
            Logger.log("index : " + i + ",yPos: " + y);
            canvas.drawText(indexes.get(i).letter, x, y, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        int viewWidth = getMeasuredWidth();
        // If the letters and gaps are taller than the view, the gaps shrink and drawing starts at
        // the top. Otherwise the block is centered. For example, 10 items of 16 with gaps of 8
        // need 232; a height of 300 gives offset 34, while a height of 200 shrinks the spacing to
        // 40/9. The reduced spacing stays in the field, so later passes start from it.
        if (itemSize * indexes.size() + itemSpacing * (indexes.size() - 1) > viewHeight) {
            itemSpacing = (viewHeight - indexes.size() * itemSize) / (indexes.size() - 1);
            startOffset = 0;
        } else {
            startOffset = (viewHeight - indexes.size() * itemSize - itemSpacing * (indexes.size() - 1)) / 2;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only viewHeight is updated here. startOffset and itemSpacing change only in onMeasure.
        this.viewHeight = h;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.log("onTouchEvent happened");
        float y = event.getY();
        // Touches above the first slot or below the last slot (allowing one gap beyond) return
        // false, so the event is not consumed.
        if (y < startOffset - itemSpacing || y > startOffset + itemSize * indexes.size() + itemSpacing * indexes.size()) {
            return false;
        }

        // The slot under the finger is the distance from startOffset divided by the slot pitch,
        // clamped to the valid range. y = 95 with offset 34 and pitch 24 gives floor(61/24) = 2.
        int index = (int) Math.floor((y - startOffset) / (itemSize + itemSpacing));
        index = index >= 0 ? index : 0;
        index = index > indexes.size() - 1 ? indexes.size() - 1 : index;
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // 没有索引时 index 为 -1
            if (flipListener != null && index >= 0) {
                IndexItem indexItem = indexes.get(index);
                // The reported y is the touch y plus the view height divided by the number of
                // letters, using integer division.
                flipListener.onFlip(index, indexItem.letter, null, event.getY() + getHeight() / indexes.size());
            }
        } else {
            // Any action other than press-down or move, such as lift or cancel, ends the flip.
            if (flipListener != null) {
                flipListener.onFlipEnd();
            }
        }
        return true;
    }

    public FlipListener flipListener;

    public void setFlipListener(FlipListener flipListener) {
        this.flipListener = flipListener;
    }


    public void setIndexs(List<IndexItem> indexes) {
        Logger.log("setIndexes");
        // IndexItem does not override equals, so this only matches lists holding the same
        // instances, or two empty lists. A freshly built list always replaces the old one.
        if (this.indexes.equals(indexes)) {
            return;
        }

        this.indexes.clear();
        this.indexes.addAll(indexes);
        Logger.log("setIndexes:letters size:" + this.indexes.size());
        // requestLayout reruns onMeasure, which recomputes startOffset and the spacing for the new
        // number of letters.
        requestLayout();
    }

}
