package app.media;

/**
 * Errors for a value that a switch over its kind does not expect.
 */
public final class ValueErrors {
    private ValueErrors() {
    }

    /** The error for an unexpected value: the message, then the value, built in the given builder. */
    public static IllegalStateException unexpected(Object value, String message, StringBuilder builder) {
        return DirUtils.newIllegalStateWithKey(value, message, builder);
    }
}
