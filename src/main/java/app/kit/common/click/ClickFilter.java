/*
 * Process-wide tap throttle. One static timestamp is shared by every caller, so a tap on one view
 * also blocks taps on other views for a second.
 */
package app.kit.common.click;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ClickFilter {

    private static final long MIN_INTERVAL = 1000L;

    /**
     * -1 means no tap has passed yet, so the first call always returns false.
     */
    private static long lastClickTime = -1L;

    /** True when less than MIN_INTERVAL ms passed since the last click that was let through. */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime does not move when the wall clock is changed, so the intervals stay
        // correct.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
