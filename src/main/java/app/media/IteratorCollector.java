package app.media;

import java.util.Iterator;
import java.util.List;

/**
 * Small helpers that move elements from iterators into lists.
 */
public final class IteratorCollector {
    private IteratorCollector() {
    }

    public static void addNext(List list, Iterator iterator) {
        list.add(iterator.next());
    }
}
