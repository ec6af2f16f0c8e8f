/*
 * Draws a text option in one of two looks and toggles between them on tap. checked holds the
 * state. setChecked rebuilds a rounded background drawable and the text color from it, and onClick
 * flips the state, then passes the new value to the listener.
 */
package com.brilavio.lubantuoke.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text option that a tap checks or unchecks; the checked one is drawn in blue. setChecked from
 * code only changes the look, a tap also tells the listener.
 */
public class SelectTextView extends AppCompatTextView implements View.OnClickListener {

    public interface OnSelectChangeListener {
        void onSelectChange(boolean isChecked);
    }

    public boolean checked;
    public OnSelectChangeListener onSelectChangeListener;

    public SelectTextView(Context context) {
        this(context, null);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int h = dp(12);
        int v = dp(6);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The view is its own click listener; a later setOnClickListener call elsewhere would
        // replace the toggling.
        setOnClickListener(this);
        // Gives the view its unchecked background from the start.
        setChecked(false);
    }

    public final int dp(int value) {
        // Truncates rather than rounds: at density 1.33125, 12 dp is 15.975 and becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        onSelectChangeListener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        if (checked) {
            background.setColor(Color.parseColor("#E8F0FE"));
            background.setStroke(dp(1), Color.parseColor("#2E6DF1"));
            setTextColor(Color.parseColor("#2E6DF1"));
        } else {
            background.setColor(Color.parseColor("#F5F5F5"));
            // The unchecked stroke uses the fill color, so no border shows.
            background.setStroke(dp(1), Color.parseColor("#F5F5F5"));
            setTextColor(Color.parseColor("#333333"));
        }
        setBackground(background);
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener runs, so the listener receives the new value.
        setChecked(!checked);
        if (onSelectChangeListener != null) {
            onSelectChangeListener.onSelectChange(checked);
        }
    }
}
