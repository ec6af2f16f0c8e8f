/*
 * A rounded, tinted bubble holding a vertical panel, with a large letter on top and one tappable
 * view per hint below it. Each show call rebuilds the hint views and keeps only the letter view,
 * so one bubble serves every letter touched. A tap on a hint goes through HintItemClickListener,
 * which is given the hint view, the caller's listener and the hint text.
 */
package com.privevia.assemble.contact;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.contact.HintItemClickListener;
import app.contact.RoundOutlineProvider;

import java.util.List;

/**
 * Bubble shown beside the letter bar: the touched letter in large type and, under it, the hints
 * of that letter (see ContactAdapter.getHints). Tapping a hint reports the letter and the hint.
 */
public class ContactFastScrollerHint extends FrameLayout {

    public interface OnHintClickListener {
        void onHintClick(String aboveLetter, String targetLetter);
    }

    public HintPanel panel;

    public ContactFastScrollerHint(Context context) {
        this(context, null);
    }

    public ContactFastScrollerHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        int margin = ContactAdapter.dp(context, 5);
        // The outline leaves 5dp at the left, 10dp at the right and 15dp at the bottom.
        setPadding(margin, 0, margin * 2, margin * 3);
        setBackgroundColor(Color.parseColor("#CC2E6DF1"));
        setOutlineProvider(new RoundOutlineProvider(this));
        // Children are clipped to the outline, so the panel does not draw past the rounded shape.
        setClipToOutline(true);
        panel = new HintPanel(context);
        // The panel fills the bubble's width and wraps its height, so the bubble grows with the
        // number of hints.
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows letter above its hints; typeface, when given, draws the letter.
     */
    public void show(String letter, Typeface typeface, List<String> hints, OnHintClickListener listener) {
        panel.show(letter, typeface, hints, listener);
    }

    /**
     * The letter and its list of hint views.
     */
    public static class HintPanel extends LinearLayout {
        /**
         * The letter from the latest show call.
         */
        public String letter;
        public TextView letterView;

        public HintPanel(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            letterView = new TextView(context);
            letterView.setTextColor(Color.WHITE);
            letterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            letterView.setGravity(Gravity.CENTER);
            addView(letterView);
        }

        public void show(String letter, Typeface typeface, List<String> hints, OnHintClickListener listener) {
            this.letter = letter;
            letterView.setText(letter);
            // A null typeface leaves the letter's current typeface, which may be one from an
            // earlier call.
            if (typeface != null) {
                letterView.setTypeface(typeface);
            }
            // Child 0 is the letter view. This removes every hint view from the previous call, and
            // removes nothing when only the letter is present (count 0).
            removeViews(1, getChildCount() - 1);
            // With null hints only the letter shows. An empty list has the same result.
            if (hints == null) {
                return;
            }
            for (String hint : hints) {
                // Hint views are created fresh on every call and never reused.
                HintView hintView = new HintView(getContext(), this);
                hintView.setText(hint);
                hintView.setOnClickListener(new HintItemClickListener(hintView, listener, hint));
                addView(hintView);
            }
        }

        /**
         * One tappable hint; panel is the panel it sits in.
         */
        public static class HintView extends TextView {
            public final HintPanel panel;

            public HintView(Context context, HintPanel panel) {
                super(context);
                this.panel = panel;
                int padding = ContactAdapter.dp(context, 6);
                setPadding(padding, padding, padding, padding);
                setGravity(Gravity.CENTER);
                setTextColor(Color.WHITE);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }
}
