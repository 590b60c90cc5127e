/*
 * Orders LoadSpecific items by number from highest to lowest, e.g. 7 before 3.
 */
package app.adloader;

import java.util.Comparator;

import beans.LoadSpecific;

public final class DescendingNumberComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((LoadSpecific) obj2).number, ((LoadSpecific) obj).number);
    }
}
