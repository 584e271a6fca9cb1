package app.media;

import java.util.Collection;

/**
 * Checks on collections.
 */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static boolean isNotEmpty(Collection collection) {
        return !collection.isEmpty();
    }
}
