package app.media;

import java.util.Map;

public final class MapHelper {
    private MapHelper() {
    }

    /**
     * Puts value under key in map, replacing any value there.
     */
    public static void setMapValue(Object key, Object value, Map map) {
        map.put(key, value);
    }
}
