package app.media;

/**
 * Compares two ints that the caller has already offset by Integer.MIN_VALUE, which orders them
 * as unsigned values.
 */
public final class UnsignedCompare {
    private UnsignedCompare() {
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }
}
