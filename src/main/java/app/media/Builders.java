package app.media;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared helpers: builders, maps and their iterators, text, bit tests and null checks.
 */
public final class Builders {
    private Builders() {
    }

    public static StringBuilder newStringBuilder(int capacity) {
        return new StringBuilder(capacity);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    /** The builder's text followed by the value. */
    public static String appendToString(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    /** Starts a reader's description with its type. */
    public static void appendLocation(Object reader, StringBuilder builder) {
        builder.append(reader.getClass().getSimpleName());
    }

    public static HashMap newMap() {
        return new HashMap();
    }

    public static AbstractMap newLinkedMap() {
        return new LinkedHashMap();
    }

    public static Iterator entryIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static void putEntry(Map map, Map.Entry entry) {
        map.put(entry.getKey(), entry.getValue());
    }

    /** Whether the lowest bit of a message's presence field is set. */
    public static boolean hasBit(int bits) {
        return (bits & 1) != 0;
    }

    public static void requireBoth(Object first, Object second) {
        if (first == null || second == null) {
            throw new NullPointerException();
        }
    }
}
