package app.media;

/**
 * Unboxing of the values that calls return as objects.
 */
public final class Values {
    private Values() {
    }

    public static long unboxLong(Object value) {
        return ((Number) value).longValue();
    }
}
