package app.media;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The key set of a CountedEntryMap: a read-only view that walks the map's entries for their keys.
 */
public final class KeyView<K, V> extends AbstractSet<K> {
    public final CountedEntryMap<K, V> map;

    public KeyView(CountedEntryMap<K, V> map) {
        this.map = map;
    }

    @Override
    public Iterator<K> iterator() {
        final Iterator<Map.Entry<K, V>> entries = map.entryIterator();
        return new Iterator<K>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public K next() {
                return entries.next().getKey();
            }
        };
    }

    @Override
    public int size() {
        return map.count;
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }
}
