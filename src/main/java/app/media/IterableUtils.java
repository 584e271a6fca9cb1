package app.media;

import java.util.Iterator;
import java.util.Map;

/**
 * Iteration helpers of the parcel records.
 */
public final class IterableUtils {
    private IterableUtils() {
    }

    /** An iterator over the map's keys. */
    public static Iterator keysIterator(Map map) {
        return map.keySet().iterator();
    }
}
