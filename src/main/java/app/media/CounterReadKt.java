package app.media;

import android.util.Pair;

import java.util.Iterator;

/**
 * Reads of the media code's counters and iterators, and small text and size helpers.
 */
public final class CounterReadKt {
    private CounterReadKt() {
    }

    /** The value of a lazily made counter. */
    public static long getLong(kotlin.Lazy counter) {
        return ((Number) counter.getValue()).longValue();
    }

    public static int intValue(kotlin.Lazy value) {
        return ((Number) value.getValue()).intValue();
    }

    public static Object next(Iterator iterator) {
        return iterator.next();
    }

    public static Object nextValue(Iterator iterator) {
        return iterator.next();
    }

    public static int nextInt(Iterator iterator) {
        return ((Number) iterator.next()).intValue();
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public static FeatureEntry pairOf(int first, int second) {
        return new FeatureEntry(Integer.valueOf(first), Integer.valueOf(second));
    }

    /** The size with both sides rounded down to even values, as video encoders need. */
    public static Pair alignSize(int width, int height) {
        return new Pair(Integer.valueOf(width & ~1), Integer.valueOf(height & ~1));
    }

    public static String prependChar(String text, StringBuilder builder, char first) {
        return builder.append(first).append(text).toString();
    }

    public static String replaceChar(String text, StringBuilder builder, char replacement) {
        return builder.append(replacement).append(text).toString();
    }
}
