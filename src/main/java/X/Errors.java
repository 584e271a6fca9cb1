package X;

/**
 * Unboxes a read double.
 */
public final class Errors {
    private Errors() {
    }

    public static double toDouble(Object value) {
        return ((Number) value).doubleValue();
    }
}
