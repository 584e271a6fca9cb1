package app.media;

/**
 * Long helpers.
 */
public final class Longs {
    private Longs() {}

    /** The number in decimal digits. */
    public static String toText(long value) {
        return String.valueOf(value);
    }
}
