package app.media;

import java.util.Iterator;

/**
 * Typed reads of an iterator's next item.
 */
public final class IteratorHelpers {
    private IteratorHelpers() {
    }

    /** Hands on to CollectionUtils.nextString. */
    public static String nextString(Iterator iterator) {
        return CollectionUtils.nextString(iterator);
    }

    /** The next item, a pair. */
    public static android.util.Pair nextPair(Iterator iterator) {
        return (android.util.Pair) iterator.next();
    }
}
