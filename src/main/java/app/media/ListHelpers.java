package app.media;

import java.util.List;

/**
 * Reads of lists.
 */
public final class ListHelpers {
    private ListHelpers() {
    }

    /** The list's first item, or null when it is empty. */
    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The list's first item; throws NoSuchElementException when it is empty. */
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }
}
