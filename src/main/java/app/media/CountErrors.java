package app.media;

/**
 * The errors of a count that is out of its range.
 */
public final class CountErrors {
    private CountErrors() {
    }

    /** The error for the count: the message, then the count, after what the builder holds. */
    public static IllegalArgumentException withCount(String message, StringBuilder builder, int count) {
        return ExceptionFactory.withCount(message, builder, count);
    }
}
