package app.media;

import java.util.Iterator;
import java.util.Map;

/**
 * Reads of the next element of an iterator over a map's entries.
 */
public final class IteratorUtils {
    private IteratorUtils() {
    }

    /** The value of the iterator's next entry. */
    public static <V> V nextValue(Iterator<? extends Map.Entry<?, V>> iterator) {
        return iterator.next().getValue();
    }
}
