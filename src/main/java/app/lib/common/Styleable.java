/*
 * Holds the app's R.styleable arrays as constants so other packages can pass them to
 * obtainStyledAttributes. The private constructor stops instances being made.
 */
package app.lib.common;

import com.brilavio.lubantuoke.R;

/**
 * Attribute arrays of the custom views, for obtainStyledAttributes.
 */
public final class Styleable {
    /**
     * progress, max, track colour, progress colour, stroke width, text colour, text size: the
     * indices 0 to 6 RingProgressView reads.
     */
    public static final int[] RingProgressView = R.styleable.RingProgressView;

    private Styleable() {
    }
}
