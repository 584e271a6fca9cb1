package app.media;

/**
 * Writes boxed values into argument arrays.
 */
public final class ArrayValues {
    private ArrayValues() {
    }

    /** Puts value, boxed, at index. */
    public static void setInt(Object[] args, int value, int index) {
        args[index] = Integer.valueOf(value);
    }
}
