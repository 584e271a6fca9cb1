package app.media;

import android.content.Context;
import android.content.res.Configuration;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.Pair;

/** Small helpers for values: equality, defaults, strings, ids, and key-value pairs for maps. */
public final class ObjectStrings {
    private ObjectStrings() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** The flag's value, or the default when it is not set. */
    public static boolean booleanValue(Boolean value, boolean defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static String toStringOrNull(Object value) {
        return value == null ? null : value.toString();
    }

    /** A fresh random id. */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    public static Configuration getConfiguration(Context context) {
        return context.getResources().getConfiguration();
    }

    /** Adds the key and value as a pair to the list that a map is built from. */
    public static void addEntry(Object key, Object value, List pairs) {
        pairs.add(new Pair(key, value));
    }

    public static void putEntry(Object key, Object value, List pairs) {
        pairs.add(new Pair(key, value));
    }

    /** A new builder for a message about the value at the argument's position, which must not be null. */
    public static StringBuilder builderFor(Object value, int index) {
        if (value == null) {
            throw new NullPointerException("Argument " + index + " must not be null");
        }
        return new StringBuilder();
    }

    public static StringBuilder newCheckedBuilder(Object value, int index) {
        return builderFor(value, index);
    }

    /** The first of two ints that go together (an x). */
    public static int firstInt(ValuePair pair) {
        return ((Number) pair.first).intValue();
    }
}
