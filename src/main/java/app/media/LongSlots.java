package app.media;

/**
 * Stores of boxed longs into argument arrays.
 */
public final class LongSlots {
    private LongSlots() {
    }

    public static void setLong(Object[] values, int index, long value) {
        values[index] = Long.valueOf(value);
    }
}
