package app.media;

import java.util.List;

/** Membership checks on lists of boxed values. */
public final class ListChecks {
    private ListChecks() {
    }

    /** Whether the list holds the given int (boxed as an Integer). */
    public static boolean containsInt(List list, int value) {
        return list.contains(Integer.valueOf(value));
    }
}
