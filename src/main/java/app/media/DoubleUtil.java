package app.media;

/** Double helpers. */
public final class DoubleUtil {
    private DoubleUtil() {
    }

    /** The value, a boxed number, as a double. */
    public static double toDouble(Object value) {
        return ((Number) value).doubleValue();
    }
}
