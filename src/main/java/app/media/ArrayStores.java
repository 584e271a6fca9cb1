package app.media;

/**
 * Stores of boxed ints into fixed places of an array.
 */
public final class ArrayStores {
    private ArrayStores() {
    }

    public static void putAt5(Integer[] values, int value) {
        values[5] = Integer.valueOf(value);
    }
}
