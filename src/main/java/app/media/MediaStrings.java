package app.media;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * Shared string helpers of the media code: JSON string reads, formatting, substrings and type names.
 */
public final class MediaStrings {
    private MediaStrings() {
    }

    public static String requireString(String key, JSONObject json) {
        Object value = json.opt(key);
        if (!(value instanceof String)) {
            throw new IllegalArgumentException("Missing string " + key);
        }
        return (String) value;
    }

    /** The first {@code length} characters of {@code text}, or all of a shorter text. */
    public static String truncate(String text, int length) {
        return text.length() <= length ? text : text.substring(0, length);
    }

    public static String format(String format, Object[] args) {
        return String.format(format, args);
    }

    public static String format(Locale locale, String format, Object[] args) {
        return String.format(locale, format, args);
    }

    public static String substring(int start, int end, String text) {
        return text.substring(start, end);
    }

    public static String substringFrom(String text, int start) {
        return text.substring(start);
    }

    /** The simple name of {@code value}'s class. */
    public static String simpleName(Object value) {
        return value.getClass().getSimpleName();
    }

    public static String describe(Object value) {
        return String.valueOf(value);
    }

    public static void clearSlot(int index, List list) {
        list.set(index, null);
    }

    /** Puts the number under the key. */
    public static void putInt(String key, java.util.Map map, int value) {
        map.put(key, Integer.valueOf(value));
    }
}
