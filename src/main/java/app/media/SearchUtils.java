package app.media;

import java.util.Collections;
import java.util.List;

/**
 * Searches in sorted lists.
 */
public final class SearchUtils {
    private SearchUtils() {
    }

    /** The index of element among the first size items of the sorted list, or -(insertion point) - 1. */
    public static int binarySearch(Object element, List list, int size) {
        return Collections.binarySearch(list.subList(0, size), element);
    }
}
