package app.media;

import java.util.Map;

/**
 * Map reads of the catalog screens.
 */
public final class MapLookups {
    private MapLookups() {
    }

    /** The value under the key, null when the map has none (or is null). */
    public static Object get(Map map, Object key) {
        return map == null ? null : map.get(key);
    }
}
