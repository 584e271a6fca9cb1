package app.media;

/**
 * Helpers for building listings: the delimiter that starts each entry of a listing.
 */
public final class ArrayOps {
    private ArrayOps() {
    }

    public static void appendDelimiter(StringBuilder builder) {
        builder.append('\n');
    }
}
