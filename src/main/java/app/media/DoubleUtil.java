package app.media;

/** Double helpers. */
public final class DoubleUtil {
    private DoubleUtil() {
    }

    /** The hash of a double, as {@link Double#hashCode(double)} gives it. */
    public static int hashDouble(double value) {
        return Double.hashCode(value);
    }

    /** The value, a boxed number, as a double. */
    public static double toDouble(Object value) {
        return ((Number) value).doubleValue();
    }
}
