/*
 * Draws a circular progress indicator: a full track circle, a progress arc whose sweep is
 * proportional to currentProgress / maxProgress, and the percentage as text in the middle. The
 * constructor reads colours, sizes and progress values from styled attributes, using the field
 * initialisers as fallbacks, and converts the dp defaults to pixels. onMeasure stores the measured
 * width in viewSize, and onDraw uses it for both axes, so the drawing assumes a square whose side
 * is the view's width.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.lib.common.Styleable;

public class RingProgressView extends View {
    public Context context;
    public Paint paint;
    public int viewSize;
    public int trackColor = 0xFF00FF00;
    public int progressColor = 0xFFFF0000;
    public int strokeWidth = 10;
    public int textSize = 20;
    public int textColor = 0xFF0000FF;
    public int currentProgress = 60;
    public int maxProgress = 100;

    public RingProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);


        this.context = context;
        // Attributes are read by their index in the Styleable.RingProgressView array, and each
        // read falls back to the current field value when the attribute is absent.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleable.RingProgressView);
        trackColor = obtainStyledAttributes.getColor(2, trackColor);
        progressColor = obtainStyledAttributes.getColor(3, progressColor);
        strokeWidth = (int) obtainStyledAttributes.getDimension(4,
                dpToPx(strokeWidth));
        textSize = (int) obtainStyledAttributes.getDimension(6,
                dpToPx(textSize));
        textColor = obtainStyledAttributes.getColor(5, textColor);
        currentProgress = obtainStyledAttributes.getInt(0, currentProgress );
        maxProgress = obtainStyledAttributes.getColor(1, maxProgress);

        // The TypedArray is returned for reuse here, so every attribute read has to happen above
        // this line.
        obtainStyledAttributes.recycle();

        // One Paint is shared by all three drawing steps in onDraw, which reset its style, width
        // and colour before each use.
        paint = new Paint();
        paint.setAntiAlias(true);
    }


    /**
     * 根据手机分辨率从dp转成px
     */
    public final int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * density + 0.5f);
    }


    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // The radius is kept inside the bounds by half the stroke width; for example, viewSize 200
        // and strokeWidth 20 give 100 - 10 = 90.
        float radius = viewSize / 2.0f - strokeWidth / 2.0f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth / 2.0f);
        paint.setColor(trackColor);
        canvas.drawCircle(viewSize / 2.0f, viewSize / 2.0f, radius, paint);

        // This oval has the same centre and radius as the track circle, so the arc lies exactly on
        // the track.
        RectF rectF = new RectF( strokeWidth / 2.0f, strokeWidth / 2.0f, viewSize - strokeWidth / 2.0f, viewSize - strokeWidth / 2.0f);
        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        // The sweep starts at angle 0 (three o'clock) and runs clockwise; with 60 of 100 it covers
        // 360 * 60 / 100 = 216 degrees, and the float multiply keeps fractional angles.
        canvas.drawArc(rectF, 0, 360f * currentProgress / maxProgress, false, paint);

        // Integer division truncates the percentage, so 1 of 3 shows "33%".
        String percentText = currentProgress * 100 / maxProgress + "%";
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(textSize);
        // Setting the stroke width to 0 makes the outline stroke of FILL_AND_STROKE a hairline, so
        // glyphs are not thickened by the earlier ring width.
        paint.setStrokeWidth(0);
        Rect fontBounds = new Rect();
        paint.getTextBounds(percentText, 0, percentText.length(), fontBounds);
        // The measured text bounds centre the text: x shifts left by half the text width, and the
        // baseline drops by half the text height.
        canvas.drawText(percentText, viewSize / 2.0f - fontBounds.width() / 2.0f, viewSize / 2.0f + fontBounds.height() / 2.0f, paint);


    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This is the only place viewSize is set, so it is 0 until the first measure pass.
        viewSize = getMeasuredWidth();
    }


    public void setCurrentProgress(int currentProgress) {
        // This only stores the value; it appears at the next onDraw, which setMaxProgress requests
        // through invalidate.
        this.currentProgress = currentProgress;
    }

    public void setMaxProgress(int max) {
        this.maxProgress = max;
        invalidate();
    }

}
