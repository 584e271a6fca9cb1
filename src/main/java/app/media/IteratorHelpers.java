package app.media;

import java.util.Iterator;

/**
 * Typed reads of an iterator's next item.
 */
public final class IteratorHelpers {
    private IteratorHelpers() {
    }

    public static String nextString(Iterator iterator) {
        return (String) iterator.next();
    }
}
