package app.media;

/**
 * Writes of several items into an array at once.
 */
public final class ArrayWriter {
    private ArrayWriter() {
    }

    /** Puts the three items at indices 1, 2 and 3, after the first. */
    public static void putAfterFirst(Object second, Object third, Object fourth, Object[] array) {
        array[1] = second;
        array[2] = third;
        array[3] = fourth;
    }
}
