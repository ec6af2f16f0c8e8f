/*
 * Mutable static settings: an enabled switch and one day in milliseconds (24 × 3600 × 1000).
 */
package app.navi.ui;

public final class TimeConstants {
    public static boolean enabled = true;
    public static long ONE_DAY_MILLIS = 86400000L;
}
