package app.media;

import java.util.Map;

/**
 * Puts values into maps and argument arrays.
 */
public final class ArrayStore {
    private ArrayStore() {
    }

    /** Puts the entry's key and value into the map. */
    public static void putEntryInto(Map.Entry entry, Map map) {
        map.put(entry.getKey(), entry.getValue());
    }
}
