package app.media;

/**
 * Stores an int, boxed, at a fixed slot of an Integer array.
 */
public final class ArrayStores {
    private ArrayStores() {
    }

    public static void putAt5(Integer[] values, int value) {
        values[5] = Integer.valueOf(value);
    }
}
