/*
 * Another seven fixed int values, held in a shared public static array.
 */
package app.ui.wheel;

public final class WheelAttrs {

    public static final int[] attrs = new int[]{2130904387, 2130904388, 2130904389, 2130904390, 2130904391,
                                                2130904392, 2130904393};
}
