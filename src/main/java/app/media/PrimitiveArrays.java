package app.media;

import java.util.Map;

/**
 * Puts primitive values into string maps, written out in decimal.
 */
public final class PrimitiveArrays {
    private PrimitiveArrays() {
    }

    public static void putValue(Object value, String key, Map<String, String> map) {
        map.put(key, String.valueOf(value));
    }
}
