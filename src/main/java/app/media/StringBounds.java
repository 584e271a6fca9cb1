package app.media;

/**
 * Index bounds within strings.
 */
public final class StringBounds {
    private StringBounds() {
    }

    /** The end index that leaves the last count characters of text out. */
    public static int endIndex(String text, int count) {
        return StringIndex.lengthMinus(text, count);
    }
}
