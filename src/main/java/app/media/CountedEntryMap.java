package app.media;

import java.util.Iterator;
import java.util.Map;

/**
 * A read-only map that keeps its size in a count and walks its entries itself; its key, value and
 * entry views are read through that walk.
 */
public abstract class CountedEntryMap<K, V> extends AbstractEntryMap<K, V> {
    public int count;

    /** A new walk over the map's entries. */
    public abstract Iterator<Map.Entry<K, V>> entryIterator();
}
