package app.media;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * The holders that a RequestTracker keeps, in the order of its comparator.
 */
public final class SortedQueue extends TreeSet {
    public SortedQueue(Comparator comparator) {
        super(comparator);
    }
}
