package app.media;

/**
 * Boxed ints put into argument arrays.
 */
public final class BoxingHelpers {
    private BoxingHelpers() {
    }

    public static void putInts(Object[] args, int first, int firstIndex, int second, int secondIndex) {
        ArgArrays.putInts(args, first, firstIndex, second, secondIndex);
    }
}
