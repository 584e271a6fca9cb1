package app.media;

import java.util.Map;

/**
 * Shared helpers: hash arrays, messages that end in a number, and map entry keys.
 */
public final class Arguments {
    private Arguments() {
    }

    /** A two-slot hash array whose first slot holds the value. */
    public static Object[] arrayOf(Object value) {
        Object[] values = new Object[2];
        values[0] = value;
        return values;
    }

    public static Object[] arrayStartingWith(Object value) {
        return arrayOf(value);
    }

    public static Object[] singletonArray(Object value) {
        return new Object[]{value};
    }

    /** Appends the text and the number to the builder and returns the whole message. */
    public static String buildMessage(String text, StringBuilder builder, long number) {
        return builder.append(text).append(number).toString();
    }

    public static String appendLongAndBuild(String text, StringBuilder builder, long number) {
        return buildMessage(text, builder, number);
    }

    public static String concatWithLong(String text, StringBuilder builder, long number) {
        return builder.append(text).append(number).toString();
    }

    public static String format(String text, StringBuilder builder, long number) {
        return builder.append(text).append(number).toString();
    }

    public static String describe(Object value) {
        return String.valueOf(value);
    }

    public static int intKey(Map.Entry entry) {
        return ((Number) entry.getKey()).intValue();
    }

    /** Puts the value under the key and returns the next key of the record, 26. */
    public static int putThenKey26(int key, Object value, Map map) {
        map.put(key, value);
        return 26;
    }

    /** Appends the text and the index to the builder and returns the whole message. */
    public static String withIndex(String text, StringBuilder builder, long index) {
        return builder.append(text).append(index).toString();
    }

    /** The value's hash, 0 for null. */
    public static int hashOf(Object value) {
        return HashCodes.hashOf(value);
    }
}
