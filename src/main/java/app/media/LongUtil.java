package app.media;

/** Writes longs as text; hands on to Longs.toText. */
public final class LongUtil {
    private LongUtil() {
    }

    /** The decimal digits of the value, as a data class's toString writes it. */
    public static String format(long value) {
        return Longs.toText(value);
    }
}
