package app.media;

/**
 * The errors of a setting that its mode does not allow.
 */
public final class FailureCalls {
    private FailureCalls() {
    }

    /** The error for the mode: the message, then the mode, after what the builder holds. */
    public static IllegalArgumentException withMode(Object mode, String message, StringBuilder builder) {
        return DirUtils.illegalArgument(mode, message, builder);
    }
}
