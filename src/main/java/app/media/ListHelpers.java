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
}
