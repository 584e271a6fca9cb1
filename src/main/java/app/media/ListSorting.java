package app.media;

import java.util.Collections;
import java.util.List;

/**
 * Sorting of lists in their natural order.
 */
public final class ListSorting {
    private ListSorting() {
    }

    public static void sortInPlace(List list) {
        Collections.sort(list);
    }
}
