package app.media;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by their keys, in the order of a key comparator.
 */
public final class ComparatorAdapter implements Comparator {
    public final Comparator keyComparator;

    public ComparatorAdapter(Comparator keyComparator) {
        this.keyComparator = keyComparator;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.keyComparator.compare(((Map.Entry) first).getKey(), ((Map.Entry) second).getKey());
    }
}
