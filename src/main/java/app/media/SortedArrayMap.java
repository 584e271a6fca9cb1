package app.media;

import java.util.List;

/**
 * An immutable map in two parallel lists: its keys sorted, and the value of each key at the same index.
 */
public final class SortedArrayMap extends ImmutableSortedMap {
    public final List values;
    public final SortedArrayMap descendingMap;
    public final SortedKeys sortedKeys;

    public SortedArrayMap(List values, SortedArrayMap descendingMap, SortedKeys sortedKeys) {
        this.values = values;
        this.descendingMap = descendingMap;
        this.sortedKeys = sortedKeys;
    }

    @Override
    public int size() {
        return this.values.size();
    }
}
