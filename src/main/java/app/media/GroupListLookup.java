package app.media;

import java.util.Map;

/**
 * Reads a map entry by its key.
 */
public final class GroupListLookup {
    private GroupListLookup() {
    }

    /** The value mapped to key, or null when there is none. */
    public static Object lookup(Object key, Map map) {
        return map.get(key);
    }
}
