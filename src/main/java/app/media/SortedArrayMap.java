package app.media;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An immutable map in two parallel lists: its keys sorted, and the value of each key at the same index.
 */
public final class SortedArrayMap extends ImmutableSortedMap {
    /** The keys' own order (they are Comparable). */
    public static final Comparator naturalOrder = Comparator.naturalOrder();

    public final List values;
    public final SortedKeys sortedKeys;

    public SortedArrayMap(List values, SortedArrayMap descendingMap, SortedKeys sortedKeys) {
        this.values = values;
        this.sortedKeys = sortedKeys;
    }

    @Override
    public int size() {
        return this.values.size();
    }

    /** A map with no keys, sorted by comparator. */
    public static SortedArrayMap empty(Comparator comparator) {
        return new SortedArrayMap(Collections.emptyList(), null, new SortedKeys(Collections.emptyList(), comparator));
    }
}
