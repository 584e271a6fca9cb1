package app.media;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The keys of a SortedArrayMap, sorted by its comparator: a set that finds a key by binary search.
 */
public final class SortedKeys extends ImmutableEntrySet {
    /** No keys, in their natural order. */
    public static final SortedKeys EMPTY = new SortedKeys(Collections.emptyList(), SortedArrayMap.naturalOrder);

    public final List keys;
    public final Comparator comparator;

    public SortedKeys(List keys, Comparator comparator) {
        this.keys = keys;
        this.comparator = comparator;
    }

    @Override
    public boolean contains(Object key) {
        try {
            return key != null && Collections.binarySearch(this.keys, key, this.comparator) >= 0;
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public Iterator iterator() {
        return Collections.unmodifiableList(this.keys).iterator();
    }

    @Override
    public int size() {
        return this.keys.size();
    }
}
