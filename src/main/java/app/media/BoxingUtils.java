package app.media;

/**
 * Boxing helpers for values held as objects.
 */
public final class BoxingUtils {
    private BoxingUtils() {
    }

    /** The long value of a boxed number; a null value throws NullPointerException. */
    public static long toLong(Object value) {
        return ((Number) value).longValue();
    }

    /** Stores the value, boxed, in slot 1 of the array. */
    public static void storeSecond(Object[] values, long value) {
        values[1] = Long.valueOf(value);
    }
}
