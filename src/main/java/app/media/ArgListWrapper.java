package app.media;

import java.util.Map;

/**
 * Shared helpers: argument arrays and the text of values.
 */
public final class ArgListWrapper {
    private ArgListWrapper() {
    }

    public static Object[] argsOf(Object value) {
        return new Object[]{value};
    }

    /** An array of two slots: the value, and one left for the next. */
    public static Object[] asArray(Object value) {
        return new Object[]{value, null};
    }

    /** Stores the two last arguments, at slots 8 and 9. */
    public static void putTail(Object first, Object second, Object[] args) {
        args[8] = first;
        args[9] = second;
    }

    public static String valueText(Map.Entry entry) {
        return String.valueOf(entry.getValue());
    }

    /** The builder's text, the text, then the number. */
    public static String formatLong(String text, StringBuilder builder, long value) {
        return builder.append(text).append(value).toString();
    }
}
