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
}
