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

    /** The first step of a hash: the value's hash (0 for null) times 31. */
    public static int hashStart(Object value) {
        return HashCodes.seedHash(value);
    }
}
