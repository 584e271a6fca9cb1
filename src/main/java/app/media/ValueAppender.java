package app.media;

/**
 * Line helpers of the multi-line log messages.
 */
public final class ValueAppender {
    private ValueAppender() {
    }

    /**
     * Ends the current line with the value and returns a builder for the next line. A line kept
     * apart from the message is first added to it after the separator.
     */
    public static StringBuilder appendValue(Object value, StringBuilder line, StringBuilder builder, char separator) {
        line.append(value);
        if (line != builder) {
            builder.append(separator).append((CharSequence) line);
        }
        return new StringBuilder();
    }
}
