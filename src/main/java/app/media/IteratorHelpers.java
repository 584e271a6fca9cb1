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
}
