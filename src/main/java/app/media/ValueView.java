package app.media;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * The values of a CountedEntryMap: a read-only view that walks the map's entries for their values.
 */
public final class ValueView<K, V> extends AbstractCollection<V> {
    public final CountedEntryMap<K, V> map;

    public ValueView(CountedEntryMap<K, V> map) {
        this.map = map;
    }

    @Override
    public Iterator<V> iterator() {
        final Iterator<Map.Entry<K, V>> entries = map.entryIterator();
        return new Iterator<V>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public V next() {
                return IteratorUtils.nextValue(entries);
            }
        };
    }

    @Override
    public int size() {
        return map.count;
    }

    @Override
    public boolean contains(Object value) {
        return map.containsValue(value);
    }
}
