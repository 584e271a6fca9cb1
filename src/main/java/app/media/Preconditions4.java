package app.media;

/**
 * Argument checks of the list views.
 */
public final class Preconditions4 {
    private Preconditions4() {
    }

    /** Throws IndexOutOfBoundsException unless 0 <= index < size. */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
