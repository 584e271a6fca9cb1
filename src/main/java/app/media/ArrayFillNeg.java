package app.media;

import java.util.Locale;
import java.util.Set;

/**
 * Shared helpers: a slot store, a set look-up, a status-code test and text helpers.
 */
public final class ArrayFillNeg {
    private ArrayFillNeg() {
    }

    /** A length scaled by a fraction, cut to whole pixels. */
    public static int scaledInt(float length, float fraction) {
        return (int) (length * fraction);
    }

    public static void putAt5(Object[] values, Object value) {
        values[5] = value;
    }

    public static void putFloat(Object[] values, float value, int index) {
        values[index] = Float.valueOf(value);
    }

    public static void appendTo(StringBuilder builder, String text) {
        builder.append(text);
    }

    public static boolean contains(Set set, int value) {
        return set.contains(value);
    }

    /** Status codes of zero and below are successes. */
    public static boolean isSuccessCode(int statusCode) {
        return statusCode <= 0;
    }

    public static String toUpper(String text) {
        return text.toUpperCase(Locale.ROOT);
    }

    public static void appendString(StringBuilder builder, String text) {
        appendTo(builder, text);
    }

    /** Whether the bytes held go past the budget. */
    public static boolean exceeds(int bytes, int budget) {
        return bytes > budget;
    }
}
