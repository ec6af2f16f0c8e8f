/*
 * Raw Comparator that casts both arguments to CountItem and subtracts their counts; elements of
 * any other type throw ClassCastException.
 */
package app.navi.ui;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public ItemComparator(Owner owner) {
    }

    // sorts by count, largest first
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((CountItem) obj2).count - ((CountItem) obj).count;
    }
}
