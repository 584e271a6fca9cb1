package app.media;

import android.graphics.Color;

import org.json.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shared helpers of the media code: list indexes counted from the end, JSON string reads, substrings,
 * formatting, map and argument-slot writes.
 */
public final class ColorValues {
    private ColorValues() {
    }

    /** The index {@code fromEnd} places before the end of the list. */
    public static int indexFromEnd(List list, int fromEnd) {
        return list.size() - fromEnd;
    }

    public static int safeIndex(List list, int fromEnd) {
        return list.size() - fromEnd;
    }

    public static int sizeMinus(List list, int amount) {
        return list.size() - amount;
    }

    public static String getString(String key, JSONObject json) {
        Object value = json.opt(key);
        if (!(value instanceof String)) {
            throw new IllegalArgumentException("Missing string " + key);
        }
        return (String) value;
    }

    public static String readString(String key, JSONObject json) {
        return getString(key, json);
    }

    public static String substring(String text, int start) {
        return text.substring(start);
    }

    public static String substringFrom(String text, int start) {
        return text.substring(start);
    }

    public static String substring(int start, int end, String text) {
        return text.substring(start, end);
    }

    public static String format(Locale locale, String format, Object[] args) {
        return String.format(locale, format, args);
    }

    /** The simple name of the object's class, which its toString starts with. */
    public static String describe(Object value) {
        return value.getClass().getSimpleName();
    }

    public static void putIndex(Object key, Map map, int index) {
        map.put(key, Integer.valueOf(index));
    }

    public static void putIntEntry(String key, Map map, int value) {
        map.put(key, Integer.valueOf(value));
    }

    /** Files the list under {@code key}. */
    public static void addEntry(List list, Map map, int key) {
        map.put(Integer.valueOf(key), list);
    }

    /** Registers an owner, by its hash code, with the shared state. */
    public static void updateHashEntry(int hashCode, Collection owners) {
        owners.add(Integer.valueOf(hashCode));
    }

    public static void setLong(Object[] args, long value) {
        args[3] = Long.valueOf(value);
    }

    public static void setValue(Object[] args, Object value) {
        args[4] = value;
    }

    public static void setTrailingValue(Object[] args, Object value) {
        args[5] = value;
    }

    /** The status code of a failed sign-in with no other code, as a map key. */
    public static Integer getInteger() {
        return Integer.valueOf(-1);
    }

    /** The colour the named-colour table gives its last name: fully transparent. */
    public static int getColorValue() {
        return Color.TRANSPARENT;
    }
}
