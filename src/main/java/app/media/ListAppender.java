package app.media;

import java.util.Iterator;
import java.util.List;

/**
 * Copying of iterated items into lists.
 */
public final class ListAppender {
    private ListAppender() {
    }

    public static void addNext(List list, Iterator iterator) {
        IteratorCollector.addNext(list, iterator);
    }
}
