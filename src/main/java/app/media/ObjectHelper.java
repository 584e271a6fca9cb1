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

    /** Whether the two texts hold the same characters. */
    public static boolean contentEquals(String first, String second) {
        return first.contentEquals(second);
    }
}
