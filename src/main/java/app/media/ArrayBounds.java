package app.media;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Shared helpers that read map entries, look up keys and convert boxed numbers.
 */
public final class ArrayBounds {
    private ArrayBounds() {
    }

    public static String entryName(Map.Entry entry) {
        return (String) entry.getKey();
    }

    public static String keyOf(Map.Entry entry) {
        return (String) entry.getKey();
    }

    public static String keyString(Map.Entry entry) {
        return (String) entry.getKey();
    }

    public static String getEntryString(Map.Entry entry) {
        return (String) entry.getValue();
    }

    public static String valueString(Map.Entry entry) {
        return (String) entry.getValue();
    }

    public static String getString(Object key, Map map) {
        return (String) map.get(key);
    }

    public static Map getNestedMap(Object key, Map maps) {
        return (Map) maps.get(key);
    }

    public static Number lookupIndex(Object key, Map index) {
        return (Number) index.get(key);
    }

    public static Iterator iterator(Object items) {
        return ((Iterable) items).iterator();
    }

    public static int toInt(Object value) {
        return ((Number) value).intValue();
    }

    public static int lengthMinus(String text, int count) {
        return text.length() - count;
    }

    /** A two-slot argument array with the value at the given slot. */
    public static Object[] newArrayWith(Object value, int index) {
        Object[] values = new Object[2];
        values[index] = value;
        return values;
    }

    /** Milliseconds since the start time. */
    public static long elapsedSince(long start) {
        return System.currentTimeMillis() - start;
    }

    /** A property or parameter name in the one case that the name tables use: upper case. */
    public static String normalize(String name) {
        return name.toUpperCase(Locale.ROOT);
    }

    /** Stores the builder's text in parts at index. */
    public static void putPart(StringBuilder builder, String[] parts, int index) {
        parts[index] = builder.toString();
    }

    public static String entryKey(Map.Entry entry) {
        return keyOf(entry);
    }
}
