package app.media;

/**
 * Finishes messages under construction.
 */
public final class MessageBuilders {
    private MessageBuilders() {}

    /** Appends the value and returns the text. */
    public static String appendValueAndBuild(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    /** A builder that starts with the throwable's message. */
    public static StringBuilder fromThrowable(Throwable error) {
        return new StringBuilder().append(error.getMessage());
    }
}
