package app.media;

/**
 * Line helpers of the multi-line log messages.
 */
public final class LineBuilder {
    private LineBuilder() {
    }

    /** Starts a new line of the message with the label, after the separator; returns the message builder. */
    public static StringBuilder appendLabel(String label, StringBuilder builder, char separator) {
        return builder.append(separator).append(label);
    }
}
