package app.media;

/**
 * Null checks of arguments and of values that must be there.
 */
public final class ArgNullCheck {
    private ArgNullCheck() {
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void requireNonNullAt(Object value, int index) {
        if (value == null) {
            throw new NullPointerException("Parameter " + index + " must not be null");
        }
    }

    /** The first argument and the one at the given position must not be null. */
    public static void requireBothNonNull(Object first, int index, Object second) {
        requireNonNullAt(first, 0);
        requireNonNullAt(second, index);
    }

    public static void requireNonNullWithMessage(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
