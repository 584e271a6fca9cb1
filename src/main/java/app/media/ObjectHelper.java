package app.media;

/**
 * Small object helpers of the generated equals methods.
 */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    /** The value's class, or null for null. */
    public static Class classOf(Object value) {
        return value == null ? null : value.getClass();
    }
}
