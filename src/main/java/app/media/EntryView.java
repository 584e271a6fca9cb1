package app.media;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The entry set of a CountedEntryMap: a read-only view that walks the map's entries.
 */
public final class EntryView<K, V> extends AbstractSet<Map.Entry<K, V>> {
    public final CountedEntryMap<K, V> map;

    public EntryView(CountedEntryMap<K, V> map) {
        this.map = map;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return map.entryIterator();
    }

    @Override
    public int size() {
        return map.count;
    }
}
