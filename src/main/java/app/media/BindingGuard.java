package app.media;

/**
 * Null checks on the parts a value is built from.
 */
public final class BindingGuard {
    private BindingGuard() {}

    /** Throws NullPointerException when any of the four is null. */
    public static void checkAllNotNull(Object first, Object second, Object third, Object fourth) {
        if (first == null || second == null || third == null || fourth == null) {
            throw new NullPointerException();
        }
    }

    /** Throws NullPointerException when any of the three is null. */
    public static void checkNotNull(Object first, Object second, Object third) {
        if (first == null || second == null || third == null) {
            throw new NullPointerException();
        }
    }
}
