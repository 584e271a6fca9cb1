package app.media;

import java.util.Iterator;
import java.util.Map;

/**
 * Reads of the next element of an iterator (over a map's entries, or over strings).
 */
public final class IteratorUtils {
    private IteratorUtils() {
    }

    /** The value of the iterator's next entry. */
    public static <V> V nextValue(Iterator<? extends Map.Entry<?, V>> iterator) {
        return iterator.next().getValue();
    }

    /** The iterator's next element, a string. */
    public static String nextString(Iterator iterator) {
        return (String) iterator.next();
    }
}
