package app.media;

/**
 * Null checks of constructor arguments.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static void requireNonNull(Object first, Object second) {
        if (first == null || second == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNulls(Object first, Object second) {
        requireNonNull(first, second);
    }

    /** The arguments at position 0 and at the given position must not be null. */
    public static void checkArgsNotNull(Object first, int index, Object second) {
        if (first == null) {
            throw new NullPointerException("Parameter 0 must not be null");
        }
        if (second == null) {
            throw new NullPointerException("Parameter " + index + " must not be null");
        }
    }

    /** Both arguments must not be null; as {@link #checkNotNulls(Object, Object)}. */
    public static void check(Object first, Object second) {
        requireNonNull(first, second);
    }

    /** The argument at the given position must not be null. */
    public static void checkNotNull(Object value, int index) {
        Checks.checkParameter(value, index);
    }
}
