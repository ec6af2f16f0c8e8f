/*
 * Exposes one static array holding four int attribute ids.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] attrIds = {2130771968, 2130771969, 2130771970, 2130771971};
}
