package app.media;

/**
 * Stores ints, boxed, at fixed slots of an Integer array.
 */
public final class BoxedArrays {
    private BoxedArrays() {
    }

    public static void putAt2(Integer[] values, int value) {
        values[2] = Integer.valueOf(value);
    }

    public static void putAt3(Integer[] values, int value) {
        values[3] = Integer.valueOf(value);
    }
}
