/*
 * Seven fixed int values, exposed as one shared public static array.
 */
package app.ui.theme;

public final class ThemeAttrs {

    public static final int[] attrs = new int[]{2130903159, 2130903250, 2130903400, 2130903793,
                                                2130904008, 2130904051, 2130904321};
}
