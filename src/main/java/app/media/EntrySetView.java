package app.media;

import java.util.AbstractMap;
import java.util.Iterator;

/**
 * The entries of a SortedArrayMap in key order, each key with the value at its index.
 */
public final class EntrySetView extends ImmutableEntrySet {
    public final SortedArrayMap map;

    public EntrySetView(SortedArrayMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        final Iterator keys = this.map.sortedKeys.iterator();
        final Iterator values = this.map.values.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return keys.hasNext();
            }

            @Override
            public Object next() {
                return new AbstractMap.SimpleImmutableEntry(keys.next(), values.next());
            }
        };
    }

    @Override
    public int size() {
        return this.map.size();
    }
}
