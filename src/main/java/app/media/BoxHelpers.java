package app.media;

/** Fills format argument arrays. */
public final class BoxHelpers {
    private BoxHelpers() {
    }

    /** Puts the first number at the first index and the second at the second. */
    public static void putInts(Object[] args, int first, int firstIndex, int second, int secondIndex) {
        args[firstIndex] = first;
        args[secondIndex] = second;
    }
}
